/*
 * One text segment of an offline book with its explanation and page number, and toString labels it
 * DjOffSeg.
 */
package com.gartevio.guoxue.dianji

data class OfflineSegment(
  @com.google.gson.annotations.SerializedName("seg_id") val segId : String = "",
  val text : String = "",
  val explain : String = "",
  @com.google.gson.annotations.SerializedName("page_no") val pageNo : Int = 0,
) {
  override fun toString(): String =
    "DjOffSeg(segId=$segId, text=$text, explain=$explain, pageNo=$pageNo)"
}
