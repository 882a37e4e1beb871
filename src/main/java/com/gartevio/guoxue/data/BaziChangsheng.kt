/*
 * Holds two optional string values, risheng and zuosheng, each defaulting to null.
 */
package com.gartevio.guoxue.data

data class BaziChangsheng(
    val risheng: String? = null,
    val zuosheng: String? = null
)
