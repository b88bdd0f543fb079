package org.gartavio.ProgLangSearch

/**
  * A web page as it is loaded from the data file.
  *
  * @param id The id that other pages use to link to this page.
  * @param name The name of the page.
  * @param url The address of the page.
  * @param text The body text of the page.
  * @param links The ids of the pages this page links to.
  */
case class WebPage(id: String, name: String, url: String, text: String, links: List[String])

/**
  * A web page together with the weight that the chosen ranking gave it.
  *
  * @param page The page that was ranked.
  * @param weight The rank of the page.
  */
case class RankedWebPage(page: WebPage, weight: Double) {
  // The searches read the text of the page.
  export page.text
}

/**
  * A ranked web page together with the score that the chosen search gave it.
  *
  * @param page The ranked page that was scored.
  * @param score The score of the page against the query.
  */
case class SearchedWebPage(page: RankedWebPage, score: Double) {
  // The orderings read the weight and the results print the name and url.
  export page.weight
  export page.page.{name, url}
}
