/*
 * Holds one note event row. Every field has a default, and level defaults to 平.
 */
package com.gartevio.guoxue.data

data class BaziNoteEventRow(
    val id: Int = 0,
    val year: Int = 0,
    val title: String = "",
    val pillar: String = "",
    val level: String = "平",
    val note: String = "",
    val sort: Int = 0,
)
