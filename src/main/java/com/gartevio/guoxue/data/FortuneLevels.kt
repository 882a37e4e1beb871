/*
 * Maps fortune level strings to ARGB colors, and unrecognized levels share the 平 color.
 */
package com.gartevio.guoxue.data

object FortuneLevels {
    val all = listOf("平", "吉", "凶")

    fun getLevelColor(m: String): Long = when (m) {
        "吉" -> 0xFF3F7A4AL
        "凶" -> 0xFFC0392BL
        else -> 0xFF8A8172L
    }
}
