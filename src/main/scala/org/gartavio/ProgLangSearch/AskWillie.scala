package org.gartavio.ProgLangSearch

import scala.io.Source
import scala.util.Sorting

/**
  * This is the command line interface for querying the search engine.
  */
object AskWillie {
  /**
   * Each of the three positional arguments must exactly match one of the names below, or an
   * IllegalArgumentException is thrown before the banner is printed or the pages are loaded.
   */
  @main def main(rankSelection: String, searchSelection: String, sortSelection: String): Unit = {
    // Based on the user's input in the command line determine which algorithm we should use
    // for ranking the pages.
    val ranker = rankSelection match {
      case "equal" => PageRank.equal
      case "indegree" => PageRank.indegree
      case "pagerank" => PageRank.pagerank
      case other => throw new IllegalArgumentException("Rank must be equal|indegree|pagerank not " + other)
    }

    // Based on the user's input in the command line determine which algorithm we should use
    // for scoring the ranked pages.
    val searcher = searchSelection match {
      case "tf-idf" => PageSearch.tfidf
      case "frequency" => PageSearch.tf
      case "count" => PageSearch.count
      case other => throw new IllegalArgumentException("Search must be one of count|frequency|tf-idf not " + other)
    }

    // Based on the user's input in the command line determine how we should order the scored and ranked pages.
    val sorter = sortSelection match {
      case "arithmetic" => ArithmeticOrdering
      case "harmonic" => HarmonicOrdering
      case "geometric" => GeometricOrdering
      case other => throw new IllegalArgumentException("Sort must be one of arithmetic|geometric|harmonic not " + other)
    }

    // Print out Ask Willie! logo
    println("=============================================================")
    println("   _____          __      __      __.__.__  .__  .__ ")
    // Each doubled backslash prints as a single backslash, so the logo lines look misaligned in
    // the source but line up when printed.
    println("  /  _  \\   _____|  | __ /  \\    /  \\__|  | |  | |__| ____  ")
    println(" /  /_\\  \\ /  ___/  |/ / \\   \\/\\/   /  |  | |  | |  |/ __ \\")
    println("/    |    \\___ \\|     <   \\        /|  |  |_|  |_|  \\  ___/ ")
    println("\\____|__  /____  >__|_ \\   \\__/\\  / |__|____/____/__|\\___  >")
    println("        \\/     \\/     \\/        \\/                       \\/")
    println("=============================================================")

    // Load the pages and convert them into a dictionary
    // linking their id to the page for fast lookup.
    val pages = mapWebPages(loadWebPages())

    // Run the ranking algorithm on each page using the ids of each page to
    // look up the full page in the pages variable and construct an instance
    // of a RankedWebPage which fully describes the page.
    val rankedPages = ranker(pages).map({ case (pid, w) => RankedWebPage(pages(pid), w)}).toList

    // Initialise the terms
    var terms = List[String]()

    // Command line interface
    while ({
      // Get a line of input from the user and split it
      // on each space, dropping the empty words that repeated spaces
      // leave, and convert the array that split returns into a list.
      // The end of input counts as the quit command.
      terms = Option(scala.io.StdIn.readLine("search> ")).getOrElse(":quit").split(" ").filter(_.nonEmpty).toList

      // Check to make sure the input is not the quit command.
      if (terms != List(":quit")) {
        // For each word in the query run the scoring algorithm and zip up that score
        // with a RankedWebPage instance to form a SearchedWebPage.
        val searchedPages = rankedPages.zip(searcher(rankedPages, terms))
          .map({ case (p, m) => SearchedWebPage(p, m)} )

        // To be able to sort a list it needs to be converted into an array. A normalized
        // version of the SearchedWebPage instances are used for sorting so that irrespective
        // of rank method the scores are comparable.
        val pageArray = SearchedWebPageNormalize.normalize(searchedPages).toArray

        // Sort the normalized array using whichever sorting was selected by the user.
        Sorting.quickSort(pageArray)(sorter)

        // Because the preceeding sort sorts in ascending order the array is first reversed
        // and then the first ten elements are selected before being printed out.
        for(p <- pageArray.reverse.slice(0, 10)) {
          // The name is left-justified in a 15-character column, and longer names are not cut
          // short, so the URL shifts right for them.
          println("%-15s  %s".format(p.name, p.url))
        }

        // This separator ends each result block and prints even when no page scored.
        println("=============================================================")
      }

      // Continue to run the command line interface as long as the user
      // does not input the quit command.
      terms != List(":quit")
    }) ()
  }
}

/**
  * Loads the web pages from the bundled CSV resource, one page per line.
  */
def loadWebPages(): List[WebPage] = {
  // The CSV must be on the classpath under this exact name, because it is loaded as a class loader
  // resource.
  val fh = Source.fromInputStream(getClass.getClassLoader.getResourceAsStream("proglangwiki.csv"))
  // getLines is lazy, so toList must run before close below or the lines would be read from a
  // closed source.
  val pages = fh.getLines().map(line => {
    // Each line holds the id, name, url and text of a page followed by its links.
    val id :: name :: url :: text :: links = line.split(",").toList
    WebPage(id, name, url, text, links)
  }).toList
  fh.close()
  pages
}

/**
  * Links each page id to its page.
  */
def mapWebPages(pages: List[WebPage]): Map[String, WebPage] =
  // If two pages share an id, the later one in the file replaces the earlier one.
  pages.map(page => (page.id, page)).toMap
