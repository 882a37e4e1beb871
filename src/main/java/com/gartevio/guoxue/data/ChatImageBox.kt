/*
 * Immutable value type pairing two Float fields, compared by value.
 */
package com.gartevio.guoxue.data

data class ChatImageBox(val w: Float, val h: Float)
