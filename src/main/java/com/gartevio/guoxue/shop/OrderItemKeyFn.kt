/*
 * Turns a per-item key mapper into a lookup by list index. An index outside items throws.
 */
package com.gartevio.guoxue.shop

internal class OrderItemKeyFn(private val key: (Any?) -> Any?,
                              private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(this.items[index])
    }
}
