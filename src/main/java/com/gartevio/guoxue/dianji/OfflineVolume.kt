/*
 * One volume of an offline book, with its numeric id and label.
 */
package com.gartevio.guoxue.dianji

data class OfflineVolume(
  val id : Int = 0,
  val label : String = "",
) {
  override fun toString(): String = "DjOffVolume(id=$id, label=$label)"
}
