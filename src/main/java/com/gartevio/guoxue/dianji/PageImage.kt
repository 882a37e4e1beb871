/*
 * One page image with its url and size, plus the numbers of the pages before and after it; every
 * field defaults to empty or 0.
 */
package com.gartevio.guoxue.dianji

data class PageImage(
  @com.google.gson.annotations.SerializedName("page_no") val pageNo : Int = 0,
  val url : String = "",
  val width : Int = 0,
  val height : Int = 0,
  @com.google.gson.annotations.SerializedName("prev_page") val prevPage : Int = 0,
  @com.google.gson.annotations.SerializedName("next_page") val nextPage : Int = 0,
) {
  override fun toString(): String =
    "DjPageImage(pageNo=$pageNo, url=$url, width=$width, height=$height, prevPage=$prevPage, nextPage=$nextPage)"
}
