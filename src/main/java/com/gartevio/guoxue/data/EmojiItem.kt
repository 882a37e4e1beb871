/*
 * Describes one emoji, with its image in webp, gif and png forms.
 */
package com.gartevio.guoxue.data

data class EmojiItem(
  val id: String = "",
  val name: String = "",
  val webp: String = "",
  val gif: String = "",
  val png: String = ""
) {
  fun id(): String = id
  fun name(): String = name
  fun webp(): String = webp
  fun gif(): String = gif
  fun png(): String = png
}
