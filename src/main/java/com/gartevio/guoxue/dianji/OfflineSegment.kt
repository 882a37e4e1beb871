/*
 * One text segment of an offline book with its explanation and page number, and toString labels it
 * DjOffSeg.
 */
package com.gartevio.guoxue.dianji

data class OfflineSegment(
  @y3.b_2("seg_id") val segId : String = "",
  val text : String = "",
  val explain : String = "",
  @y3.b_2("page_no") val pageNo : Int = 0,
) {
  override fun toString(): String =
    "DjOffSeg(segId=$segId, text=$text, explain=$explain, pageNo=$pageNo)"
}
