/*
 * Turns a per-item content-type function into a lookup by list index over items.
 */
package com.gartevio.guoxue.shop

internal class OrderItemTypeFn(private val contentType: Function1<Any?, Any?>,
                               private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(this.items[index])
    }
}
