/*
 * Holds the per-gift and per-day caps in fen; both default to zero.
 */
package com.gartevio.guoxue.data

data class GiftLimits(
  val single_max_fen: Long = 0,
  val daily_max_fen: Long = 0
)
