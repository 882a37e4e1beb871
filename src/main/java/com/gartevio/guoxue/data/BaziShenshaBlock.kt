/*
 * Pairs a changgui string list with a zonghe BaziSummary; both may be null.
 */
package com.gartevio.guoxue.data

data class BaziShenshaBlock(
    val changgui: List<String>? = null,
    val zonghe: BaziSummary? = null
)
