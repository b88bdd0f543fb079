package org.gartavio.ProgLangSearch

import org.junit.Assert.*
import org.junit.Test

/**
  * Tests the ranking methods on three pages that all link to c.
  */
class PageRankTest {
  private val pages = mapWebPages(List(
    WebPage("a", "A", "a.html", "a", List("c")),
    WebPage("b", "B", "b.html", "b", List("c", "a")),
    WebPage("c", "C", "c.html", "c", List("c", "a"))))

  /**
    * Equal ranks every page 1 and indegree counts the other pages linking in.
    */
  @Test def equalAndIndegree(): Unit = {
    assertEquals(Map("a" -> 1.0, "b" -> 1.0, "c" -> 1.0), PageRank.equal(pages))
    // c's link to itself is not counted.
    assertEquals(Map("a" -> 2.0, "b" -> 0.0, "c" -> 2.0), PageRank.indegree(pages))
  }

  /**
    * Every walker ends on some page, most of them on c, none on b that nothing links to.
    */
  @Test def pagerank(): Unit = {
    val ranks = PageRank.pagerank(pages)
    assertEquals(100000.0, ranks.values.sum, 0.0)
    assertTrue(ranks("c") > 60000)
    assertEquals(0.0, ranks("b"), 0.0)
  }
}
