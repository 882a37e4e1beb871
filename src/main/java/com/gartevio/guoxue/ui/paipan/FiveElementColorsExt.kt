/*
 * The ARGB of a ganzhi character's five-element colour under the name CaseItemContent reads.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.FiveElementColors

fun FiveElementColors.argbFor(c: Char): Long = elementColor(c)
