/*
 * Pairs a chat message with its offset, in seconds, into the replay.
 */
package com.gartevio.guoxue.data

data class ReplayChatItem(
  val offsetSec: Int,
  val msg: ChatMessage2
)
