/*
 * Maps a list index to that item's content type through the given function.
 */
package com.gartevio.guoxue.shop

internal class ProductItemTypeFn(private val contentType: Function1<Any?, Any?>,
                                 private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(this.items[index])
    }
}
