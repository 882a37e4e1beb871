/*
 * Data holder for three strings, each defaulting to empty text.
 */
package com.gartevio.guoxue.data

data class AiTurn(
    val q: String = "",
    val a: String = "",
    val at: String = "",
)
