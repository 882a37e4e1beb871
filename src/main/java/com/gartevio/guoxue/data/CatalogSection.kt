/*
 * Groups an optional chapter node with its unit nodes and a task count.
 */
package com.gartevio.guoxue.data

data class CatalogSection(
    val chapterNode: CatalogNode?,
    val unitNodes: List<CatalogNode>,
    val taskCount: Int,
    val index: Int? = null,
)
