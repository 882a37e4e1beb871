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
) {
    /** A new local event picked from a luck period or year: no server id yet and an empty note. */
    constructor(year: Int, ganzhi: String?, mark: String) :
        this(java.util.UUID.randomUUID().toString(), 0, "${year}年 ${ganzhi ?: ""}".trim(), year, ganzhi ?: "", mark, "")
}
