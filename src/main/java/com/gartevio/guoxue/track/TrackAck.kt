/*
 * Holds a single accepted count that defaults to zero.
 */
package com.gartevio.guoxue.track

data class TrackAck(val accepted: Int = 0)
