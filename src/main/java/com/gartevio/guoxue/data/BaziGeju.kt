/*
 * Holds four nullable strings (name, type, yueling, caliber), all defaulting to null.
 */
package com.gartevio.guoxue.data

data class BaziGeju(
    val name: String? = null,
    val type: String? = null,
    val yueling: String? = null,
    val caliber: String? = null
)
