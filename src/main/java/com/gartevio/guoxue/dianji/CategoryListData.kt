/*
 * Wraps a list of categories; toString labels it DjCatesData.
 */
package com.gartevio.guoxue.dianji

data class CategoryListData(
    val list: List<Category> = emptyList(),
) {
    override fun toString() = "DjCatesData(list=$list)"
}
