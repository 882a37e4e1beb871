/*
 * Maps a lazy-list index to the content type of the item at that position.
 */
package com.gartevio.guoxue.ui.discover

internal class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Number, Any?> {
    override fun invoke(p1: Number): Any? {
        val i = p1.toInt()
        return contentType(items[i])
    }
}
