/*
 * Maps a lazy-list index to its item's key; the index must lie within items.
 */
package com.gartevio.guoxue.ui.discover

internal class ItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Number, Any> {
    override fun invoke(p1: Number): Any {
        val i = p1.toInt()
        return key(items[i])
    }
}
