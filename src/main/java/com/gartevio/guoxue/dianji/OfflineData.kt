/*
 * The full offline package of one book: a version, the book, its volumes and its pieces, which
 * buildCatalog groups into a catalog.
 */
package com.gartevio.guoxue.dianji

data class OfflineData(
  val version : String = "",
  val unchanged : Int = 0,
  val book : BookData = BookData(),
  val volumes : List<OfflineVolume> = emptyList(),
  val pieces : List<OfflinePiece> = emptyList(),
) {
  override fun toString(): String =
    "DjOfflineData(version=$version, unchanged=$unchanged, book=$book, volumes=$volumes, pieces=$pieces)"
}
