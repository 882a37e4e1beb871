/*
 * Pairs an optional name with an optional list of shensha strings.
 */
package com.gartevio.guoxue.data

data class BaziTenItem(
    val name: String? = null,
    val shensha: List<String>? = null,
)
