/*
 * Adapts a per-item content-type function to index-based lookup over the same items list.
 */
package com.gartevio.guoxue.shop

internal class InvoiceItemTypeFn(private val contentType: Function1<Any?, Any?>,
                                 private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(this.items[index])
    }
}
