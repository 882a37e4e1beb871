/*
 * Holds one recent chat message; every field has a default, so missing fields still construct.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonElement

data class ChatRecentMsg(
  val id: String? = null,
  val sender: String? = null,
  val nick: String? = null,
  val text: String? = null,
  val image: String? = null,
  val w: Int = 0,
  val h: Int = 0,
  val time: Long = 0,
  val emoji: String? = null,
  val gift: JsonElement? = null
)
