/*
 * Width and height in Doubles, the input size for GxFitter.
 */
package com.gartevio.guoxue.ui.nav

internal data class GxSize(val width: Double, val height: Double)
