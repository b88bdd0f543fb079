package org.gartavio.ProgLangSearch

import java.io.{ByteArrayOutputStream, StringReader}
import org.junit.Assert.*
import org.junit.Test

/**
  * Tests the search session and the loading of the bundled pages.
  */
class AskWillieTest {
  private val separator = "============================================================="

  /**
    * Runs the program with the given arguments and input and returns what it printed.
    */
  private def run(input: String, args: String*): String = {
    val out = ByteArrayOutputStream()
    Console.withIn(StringReader(input)) {
      Console.withOut(out) {
        AskWillie.main(args(0), args(1), args(2))
      }
    }
    out.toString
  }

  /**
    * A query prints ten pages, best first, then the separator, and :quit ends the session.
    */
  @Test def searchSession(): Unit = {
    val out = run("memory\n  memory\n:quit\n", "equal", "frequency", "arithmetic")
    val blocks = out.split("search> ")
    val block = blocks(1).split("\n").toList
    // Repeated spaces leave no empty words to search for.
    assertEquals(blocks(1), blocks(2))
    assertEquals(11, block.size)
    // Equal ranks leave the order to the frequency of the term, the shortest page first.
    assertEquals(List(
      "C                https://en.wikipedia.org/wiki/C_(programming_language)",
      "C++              https://en.wikipedia.org/wiki/C%2B%2B",
      "Java             https://en.wikipedia.org/wiki/Java_(programming_language)",
      "Rust             https://en.wikipedia.org/wiki/Rust_(programming_language)"), block.take(4))
    assertEquals(separator, block.last)
    assertTrue(out.endsWith("search> "))
  }

  /**
    * A wrong name in any of the three places throws before anything is printed.
    */
  @Test def wrongArgument(): Unit = {
    for (args <- List(List("x", "count", "arithmetic"), List("equal", "x", "arithmetic"), List("equal", "count", "x"))) {
      val out = ByteArrayOutputStream()
      assertThrows(classOf[IllegalArgumentException], () => Console.withOut(out) { AskWillie.main(args(0), args(1), args(2)) })
      assertEquals("", out.toString)
    }
  }

  /**
    * The bundled file loads and every link names a loaded page.
    */
  @Test def loadPages(): Unit = {
    val pages = mapWebPages(loadWebPages())
    assertEquals(12, pages.size)
    assertTrue(pages.values.flatMap(_.links).forall(pages.contains))
  }
}
