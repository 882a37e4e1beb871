/*
 * Holds the MAX_W and MAX_H float limits, 180 and 220.
 */
package com.gartevio.guoxue.data

object CardSize {
    const val MAX_W = 180f
    const val MAX_H = 220f
}
