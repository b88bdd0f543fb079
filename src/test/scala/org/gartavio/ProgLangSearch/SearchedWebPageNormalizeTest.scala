package org.gartavio.ProgLangSearch

import org.junit.Assert.*
import org.junit.Test

/**
  * Tests the normalizer and the orderings built on it.
  */
class SearchedWebPageNormalizeTest {
  /**
    * Makes a searched page of the given weight and score.
    */
  private def page(id: String, weight: Double, score: Double): SearchedWebPage =
    SearchedWebPage(RankedWebPage(WebPage(id, id, id, id, Nil), weight), score)

  /**
    * Each field is divided by its largest value, the pages keep their order.
    */
  @Test def normalize(): Unit = {
    val pages = SearchedWebPageNormalize.normalize(List(page("a", 2, 10), page("b", 4, 5)))
    assertEquals(List("a" -> (0.5, 1.0), "b" -> (1.0, 0.5)), pages.map(p => p.name -> (p.weight, p.score)))
  }

  /**
    * With no page scored, every page comes back and no mean is NaN.
    */
  @Test def noMatch(): Unit = {
    val pages = SearchedWebPageNormalize.normalize(List(page("a", 0, 0), page("b", 3, 0)))
    assertEquals(List((0.0, 0.0), (1.0, 0.0)), pages.map(p => (p.weight, p.score)))
    for (ordering <- List(ArithmeticOrdering, GeometricOrdering, HarmonicOrdering)) {
      assertTrue(ordering.compare(pages(0), pages(1)) <= 0)
    }
  }

  /**
    * The three means rank a lopsided page against a balanced one differently.
    */
  @Test def orderings(): Unit = {
    // Arithmetic prefers a page high in one field to one middling in both.
    assertTrue(ArithmeticOrdering.compare(page("a", 1, 0), page("b", 0.4, 0.4)) > 0)
    assertTrue(GeometricOrdering.compare(page("a", 1, 0), page("b", 0.4, 0.4)) < 0)
    // Geometric and harmonic disagree when one field is small but not 0.
    assertTrue(GeometricOrdering.compare(page("c", 1, 0.04), page("d", 0.1, 0.1)) > 0)
    assertTrue(HarmonicOrdering.compare(page("c", 1, 0.04), page("d", 0.1, 0.1)) < 0)
  }
}
