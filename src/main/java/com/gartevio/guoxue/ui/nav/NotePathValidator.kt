/*
 * Accepts only PNG paths under /upload/note/ inside a six-digit folder.
 */
package com.gartevio.guoxue.ui.nav

internal object NotePathValidator {
    private val noteImagePathPattern = Regex("^/upload/note/\\d{6}/[A-Za-z0-9_.-]+\\.png$")

    fun isNoteImagePath(path: String): Boolean = path.isNotEmpty() && noteImagePathPattern.matches(path)
}
