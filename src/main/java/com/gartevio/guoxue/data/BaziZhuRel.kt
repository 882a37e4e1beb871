/*
 * Holds four nullable strings, gz, mark, polarity and text, each defaulting to null.
 */
package com.gartevio.guoxue.data

data class BaziZhuRel(
    val gz: String? = null,
    val mark: String? = null,
    val polarity: String? = null,
    val text: String? = null
)
