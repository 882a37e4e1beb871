/*
 * Immutable value holding the three strings rigan, yuezhi and geju.
 */
package com.gartevio.guoxue.data

data class BaziClassicsQuery(val rigan: String, val yuezhi: String, val geju: String)
