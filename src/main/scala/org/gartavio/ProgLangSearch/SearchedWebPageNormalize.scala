package org.gartavio.ProgLangSearch

/**
  * This object puts the rank and the score of searched pages on one scale.
  */
object SearchedWebPageNormalize {
  /**
    * Divides the weight and the score of each page by the largest weight and
    * the largest score among the pages, so that the top page of each gets 1.
    * A field whose largest value is not above 0 is left as it is.
    *
    * @param pages The searched pages to normalize.
    * @return The same pages, in the same order, normalized.
    */
  def normalize(pages: List[SearchedWebPage]): List[SearchedWebPage] = {
    // Divides a value by the largest one, unless that is not above 0.
    def scale(value: Double, largest: Double): Double = if (largest > 0) value / largest else value

    val maxWeight = pages.map(_.weight).maxOption.getOrElse(0.0)
    val maxScore = pages.map(_.score).maxOption.getOrElse(0.0)
    pages.map(p => SearchedWebPage(p.page.copy(weight = scale(p.weight, maxWeight)), scale(p.score, maxScore)))
  }
}

/**
  * Orders searched pages by a mean of their (normalized) weight and score.
  *
  * @param mean The mean of a weight and a score.
  */
abstract class MeanOrdering(mean: (Double, Double) => Double) extends Ordering[SearchedWebPage] {
  /**
    * Compares two pages by the mean of their weight and score.
    *
    * @param a The first page.
    * @param b The second page.
    * @return Below 0, 0 or above 0 as a comes before, with or after b.
    */
  def compare(a: SearchedWebPage, b: SearchedWebPage): Int =
    mean(a.weight, a.score).compare(mean(b.weight, b.score))
}

/**
  * Orders pages by the arithmetic mean of their weight and score.
  */
object ArithmeticOrdering extends MeanOrdering((w, s) => (w + s) / 2)

/**
  * Orders pages by the geometric mean of their weight and score.
  */
object GeometricOrdering extends MeanOrdering((w, s) => Math.sqrt(w * s))

/**
  * Orders pages by the harmonic mean of their weight and score, 0 where both sum to 0.
  */
object HarmonicOrdering extends MeanOrdering((w, s) => if (w + s == 0) 0 else 2 * w * s / (w + s))
