/*
 * One line of ElementLineList: a five-element label, its text, and whether it is highlighted.
 */
package com.gartevio.guoxue.ui.paipan

data class ElementLine(val label: String, val text: String, val highlighted: Boolean = false)
