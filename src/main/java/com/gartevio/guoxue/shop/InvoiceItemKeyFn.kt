/*
 * Adapts a per-item key mapper to index-based lookup. An index outside items throws from the list
 * access.
 */
package com.gartevio.guoxue.shop

internal class InvoiceItemKeyFn(private val key: (Any?) -> Any?,
                                private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(this.items[index])
    }
}
