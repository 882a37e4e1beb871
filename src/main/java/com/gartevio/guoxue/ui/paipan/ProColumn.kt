/*
 * Holds the display data for one chart column; col may be null, and isDay and isHour default to
 * false.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziColumn

data class ProColumn(val title: String, val col: BaziColumn?, val gzText: String, val nayinText: String,
    val shensha: List<String>, val isDay: Boolean = false, val isHour: Boolean = false)
