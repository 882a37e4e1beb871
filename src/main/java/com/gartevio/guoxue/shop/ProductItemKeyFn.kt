/*
 * Maps a list index to that item's key through the given ItemMapper. A bad index throws.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.ItemMapper

internal class ProductItemKeyFn(
    private val key: ItemMapper,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(this.items[index])
    }
}
