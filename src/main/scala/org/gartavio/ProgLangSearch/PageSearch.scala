package org.gartavio.ProgLangSearch

import scala.collection.parallel.CollectionConverters.*

/**
  * This object provides different ways of searching web pages.
  */
object PageSearch {
    /**
    * A helper method that determines the number of times a word occurs in a text body.
    * 
    * @param text The text to search the word for.
    * @param term The term to search for.
    * @return The number of instances of the term in the text.
    */
  def termCount(text: String, term: String): Int =
    // Matches may overlap and are case-sensitive, so "aa" occurs twice in "aaa". An empty term
    // matches at every position, giving text.length + 1.
    if (term.length > text.length) 0
    else 0.to(text.length - term.length).map(i => if (text.substring(i, i + term.length) == term) 1 else 0).sum

  /**
    * This search ranking algorithm simply counts the number of times the search
    * terms occur in the web page text.
    * 
    * @param pages The pages that are to be scored.
    * @param query The terms that the pages will be scored against.
    * @return The score of each page (unnormalized).
    */
  def count(pages: List[RankedWebPage], query: List[String]): List[Double] =
    // The parallel map keeps the input order, which AskWillie relies on when it zips these scores
    // back onto the pages.
    pages.par.map(p => query.map(t => termCount(p.text, t)).sum.toDouble).seq.toList

  /**
    * This method determines the frequency of a term in a text document.
    * 
    * @param text The text to count the term in.
    * @param term The term to count.
    * @return The frequency of the term in the text document.
    */
  private def termFreq(text: String, term: String): Double =
    // Empty text returns 0 instead of 0/0 = NaN. The divisor is characters, not words, so 2 hits
    // in 400 characters gives 0.005.
    if (text.length <= 0) 0
    else termCount(text, term) / text.length.toDouble

  /**
    * This search ranking algorithm finds the frequency the search terms occur in
    * the web page text.
    * 
    * @param pages The pages that are to be scored.
    * @param query The terms that the pages will be scored against.
    * @return The score of each page (unnormalized).
    */
  def tf(pages: List[RankedWebPage], query: List[String]): List[Double] =
    // A term repeated in the query adds its frequency once for each repetition.
    pages.par.map(p => query.map(t => termFreq(p.text, t)).sum).seq.toList

  /**
    * This method finds the inverse document frequency (IDF) of a given term
    * across all of the pages. It is a measure for how common a term is. A high
    * score indicates that a word occurs in only a small number of documents
    * whereas a low score indicates a word that is common across many
    * different indexed pages.
    * 
    * @param pages The pages that are to be considered.
    * @param term The term that we are getting the IDF for. 
    * @return The IDF of the given term.
    */
  private def idf(pages: List[RankedWebPage], term: String): Double = {
    val matches = pages.par.map(p => if (termCount(p.text, term) > 0) 1 else 0).sum
    // The +1 keeps the divisor non-zero when no page matches. Natural log: 100 pages with 9
    // matches gives log(100/10) ≈ 2.303. If every page matches, log(n/(n+1)) is slightly negative.
    Math.log(pages.size.toDouble / (matches + 1).toDouble)
  }

  /**
    * This method determines how relevant a web page is to the given search query
    * by the frequency of each word from the query in the body
    * of the web page. This score is weighted by how rarely
    * that word occurs in the corpus of web pages.
    * 
    * @param pages The pages that are to be scored.
    * @param query The terms that the pages will be scored against.
    * @return The score for each page with regard to the query.
    */
  def tfidf(pages: List[RankedWebPage], query: List[String]): List[Double] = {
    // Get the IDF for each term in the query.
    val idfs = query.map(t => (t, idf(pages, t))).toMap

    // For each page sum up the TF-IDF score for each query term
    pages.par.map(p => {
      // idfs is keyed by term, but query still holds duplicates, so a repeated term counts twice.
      // An empty query scores every page 0.
      query.map(t => {
        // The IDF of the query term is multiplied by the frequency of the term
        // in the document. This should normalize out the commonality of the word
        // from the TF score.
        idfs(t) * termFreq(p.text, t)
      }).sum
    }).seq.toList
  }
}
