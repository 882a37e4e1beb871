/*
 * Adapts an item-based content-type function so it takes a list index instead.
 */
package com.gartevio.guoxue.shop

class IndexedItemTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
