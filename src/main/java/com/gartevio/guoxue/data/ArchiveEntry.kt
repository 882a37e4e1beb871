/*
 * One row of the project picker: a project's id and title with its "category / sub" location
 * (empty for a flat tree or a leading entry).
 */
package com.gartevio.guoxue.data

data class ArchiveEntry(
    val id: Int,
    val title: String,
    val location: String,
)
