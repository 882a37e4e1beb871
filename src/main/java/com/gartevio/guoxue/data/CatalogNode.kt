/*
 * A catalog entry with id, title, type, seq and its CatalogTask list.
 */
package com.gartevio.guoxue.data

data class CatalogNode(
    val id: Int = 0,
    val title: String = "",
    val type: String = "",
    val seq: Int = 0,
    val tasks: List<CatalogTask> = emptyList(),
)
