package org.gartavio.ProgLangSearch

import scala.util.Random
import scala.collection.parallel.CollectionConverters.*

/**
  * This object provides different ways of ranking web pages.
  */
object PageRank {
  /**
    * This ranking algorithm ranks all pages equally.
    * 
    * @param pages The map of page ids to pages that we are ranking.
    * @return A map linking page ids to a rank.
    */
  def equal(pages: Map[String, WebPage]): Map[String, Double] = pages.keys.map(p => (p, 1.0)).toMap

  /**
    * This ranking algorithm ranks each page by the number of pages
    * that link to the page (the in links).
    * 
    * @param pages The map of page ids to pages that we are ranking.
    * @return A map linking page ids to a rank.
    */
  def indegree(pages: Map[String, WebPage]): Map[String, Double] = {
    // Consider each page id ...
    pages.par.keys.map(pid =>

      // ... couple the page id to ...
      pid ->
      // ... a sum of all the web pages ...
      pages.filter({ case (oid, p) =>

        // ... that are not this page ...
        oid != pid 
      }).map({ case (oid, o) =>

        // ... but do link to this page. This map block converts the in links to
        // 1 and out links to 0.
        if (o.links.contains(pid)) 1.0 else 0.0
      })

      // Sum up all of the 1s (in links)
      .sum
    ).seq.toMap
  }

    /**
    * This page uses the pagerank algorithm to rank the pages. First a walker is
    * dropped on a random page. Then for the predetermined number of steps the
    * walker will decide with uniform probability which link to follow and then
    * move to that page. At the end of the walk the page that the walker ends
    * upon has the walker count incremented. Many walkers are dropped in total
    * and each does a walk. The page ranking is the number of walks that end
    * on the page. It should be noted that if a walker lands on a page with no
    * links it simply gets moved to another random page and this does count as a
    * step.
    * 
    * @param pages The map of page ids to pages that we are ranking.
    * @return A map linking page ids to a rank.
    */
  def pagerank(pages: Map[String, WebPage]): Map[String, Double] = {
    // This is the source of randomness for the walkers
    val rand = Random()

    // keys is the list of page ids
    val keys = pages.keys.toList

    // This is the number of walkers that will be dropped
    val walkers = 100000

    // Return a random page.
    def randPage: WebPage = pages(keys(rand.nextInt(keys.size)))

    // Allow a walker to walk from page to page for the given number of steps
    // before returning the page the walker ends upon.
    @annotation.tailrec
    def walk(wp: WebPage, steps: Int): String = {
      // Steps count hops, so with 100 steps the starting page is the result only if the walk comes
      // back to it.
      if (steps > 0) {
        // Every link must be a known page id, or the lookup throws. A page with no links jumps to
        // a random page, and that jump uses up a step. An empty pages map makes nextInt(0) throw.
        val next = if (wp.links.size > 0) pages(wp.links(rand.nextInt(wp.links.size))) else randPage
        // The recursive call is in tail position, so @tailrec keeps a 100-step walk in constant
        // stack.
        walk(next, steps - 1)
      } else {
        wp.id
      }
    }

    // counts holds the number of times each page was the landing spot of a walker.
    val counts = (1 to walkers).par
      .map(i => walk(randPage, 100))
      .groupBy(pid => pid)
      .mapValues(_.size)
      .seq.toMap

    // Return a mapping from page id to the number of walkers that ended
    // upon that page.
    pages.keys.map(pid => pid -> (if (counts.contains(pid)) counts(pid).toDouble else 0.0)).toMap
  }
}
