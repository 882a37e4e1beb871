/*
 * Returns contentType of the item at the given index. An index out of range throws.
 */
package com.gartevio.guoxue.ui.discover

class IndexedItemSelector(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
