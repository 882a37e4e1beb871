/*
 * A saved summary of one offline book: its id, title, version, size, save time and piece count.
 */
package com.gartevio.guoxue.dianji

data class OfflineMeta(
  val bookId : Int = 0,
  val title : String = "",
  val version : String = "",
  val size : Long = 0,
  val savedAt : Long = 0,
  val pieceCount : Int = 0,
  val author : String = "",
) {
  val sizeBytes: Long get() = size
  fun withSavedAt(t: Long) = copy(savedAt = t)

  override fun toString(): String =
    "DjOfflineMeta(bookId=$bookId, title=$title, version=$version, size=$size, savedAt=$savedAt, pieceCount=$pieceCount)"
}
