/*
 * Data holder for three strings, each defaulting to empty text.
 */
package com.gartevio.guoxue.data

data class DlrAiTurn(
    val q: String = "",
    val a: String = "",
    val at: String = "",
)
