/*
 * Holds a category name and its subcategories; both default to empty.
 */
package com.gartevio.guoxue.data

data class LpCategory(
    val name: String = "",
    val subs: List<LpSubCategory> = emptyList()
)
