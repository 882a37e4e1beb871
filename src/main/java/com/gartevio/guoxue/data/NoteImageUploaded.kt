/*
 * Wraps one path string, and its default lets it be built without arguments.
 */
package com.gartevio.guoxue.data

data class NoteImageUploaded(
    val path: String = "",
)
