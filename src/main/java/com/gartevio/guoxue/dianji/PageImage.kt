/*
 * One page image with its url and size, plus the numbers of the pages before and after it; every
 * field defaults to empty or 0.
 */
package com.gartevio.guoxue.dianji

data class PageImage(
  @y3.b_2("page_no") val pageNo : Int = 0,
  val url : String = "",
  val width : Int = 0,
  val height : Int = 0,
  @y3.b_2("prev_page") val prevPage : Int = 0,
  @y3.b_2("next_page") val nextPage : Int = 0,
) {
  override fun toString(): String =
    "DjPageImage(pageNo=$pageNo, url=$url, width=$width, height=$height, prevPage=$prevPage, nextPage=$nextPage)"
}
