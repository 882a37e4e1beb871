/*
 * Immutable row that pairs a zhi label with its text, where highlight defaults to false.
 */
package com.gartevio.guoxue.ui.paipan

data class RuleSilingLine(
    val zhi: String,
    val text: String,
    val highlight: Boolean = false,
)
