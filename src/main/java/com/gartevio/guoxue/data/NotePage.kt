/*
 * One page of notes with its total count; defaults: page 1, size 20.
 */
package com.gartevio.guoxue.data

data class NotePage(
    val list: List<NoteItem> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val page_size: Int = 20
)
