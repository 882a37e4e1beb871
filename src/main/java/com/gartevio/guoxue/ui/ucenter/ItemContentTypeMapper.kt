/*
 * Turns a lazy-list index into a content type through the supplied function; out-of-range indexes
 * throw.
 */
package com.gartevio.guoxue.ui.ucenter

/** Maps an item index to the content type of the item at that index. */
private class ItemContentTypeMapper(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
