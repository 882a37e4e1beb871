/*
 * Rectangle with origin x, y and a size, in Doubles, used by GxFitter.
 */
package com.gartevio.guoxue.ui.nav

internal data class GxRect(val x: Double, val y: Double, val width: Double, val height: Double)
