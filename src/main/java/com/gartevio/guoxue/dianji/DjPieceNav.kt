/*
 * Gson model for a neighbouring piece link, holding just an id and a title.
 */
package com.gartevio.guoxue.dianji

data class DjPieceNav(
    val id: Int = 0, val title: String = "",
)
