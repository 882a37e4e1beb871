/*
 * Holds an optional name, integer sex, province and city, each defaulting to null.
 */
package com.gartevio.guoxue.data

data class BaziAiExtra(
    val name: String? = null,
    val sex: Int? = null,
    val province: String? = null,
    val city: String? = null,
)
