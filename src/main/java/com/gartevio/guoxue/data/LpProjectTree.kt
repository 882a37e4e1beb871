/*
 * Holds a total count and a category list, both defaulting to empty.
 */
package com.gartevio.guoxue.data

data class LpProjectTree(
    val total: Int = 0,
    val categories: List<LpCategory> = emptyList(),
)
