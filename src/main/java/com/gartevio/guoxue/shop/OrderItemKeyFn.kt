/*
 * Turns a per-item key mapper into a lookup by list index. An index outside items throws.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.ValueMapLambda

internal class OrderItemKeyFn(private val key: ValueMapLambda,
                              private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(this.items[index])
    }
}
