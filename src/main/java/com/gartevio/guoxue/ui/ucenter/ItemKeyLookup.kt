/*
 * Adapts a per-item key function to the index-based key lambda that lazy lists expect; an index
 * outside items throws.
 */
package com.gartevio.guoxue.ui.ucenter

class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
