/*
 * Immutable value holding one year-linked note, with local and server identifiers.
 */
package com.gartevio.guoxue.data

data class BaziNoteEvent(
    val id: String,
    val serverId: Int,
    val title: String,
    val year: Int,
    val ganzhi: String,
    val mark: String,
    val note: String,
)
