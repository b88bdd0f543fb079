package org.gartavio.ProgLangSearch

import org.junit.Assert.*
import org.junit.Test

/**
  * Tests the scoring methods.
  */
class PageSearchTest {
  /**
    * Makes ranked pages of the given texts.
    */
  private def ranked(texts: String*): List[RankedWebPage] =
    texts.toList.map(t => RankedWebPage(WebPage(t, t, t, t, Nil), 1.0))

  /**
    * Matches overlap and are case-sensitive.
    */
  @Test def termCount(): Unit = {
    assertEquals(2, PageSearch.termCount("aaa", "aa"))
    assertEquals(1, PageSearch.termCount("Aa", "a"))
  }

  /**
    * Count sums the matches, frequency divides them by the page length, in page order.
    */
  @Test def countAndFrequency(): Unit = {
    val pages = ranked("ab ab", "ab", "cd")
    assertEquals(List(2.0, 1.0, 0.0), PageSearch.count(pages, List("ab")))
    assertEquals(List(0.4, 0.5, 0.0), PageSearch.tf(pages, List("ab")))
    assertEquals(List(2.0, 1.0, 1.0), PageSearch.count(pages, List("ab", "d")))
  }

  /**
    * A term that few pages hold outweighs one that every page holds.
    */
  @Test def tfidf(): Unit = {
    val pages = ranked("rare common", "common", "common")
    assertTrue(PageSearch.tfidf(pages, List("rare"))(0) > PageSearch.tfidf(pages, List("common"))(0))
  }
}
