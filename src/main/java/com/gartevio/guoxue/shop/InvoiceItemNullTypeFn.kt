/*
 * Content-type function that gives every invoice item the same null type.
 */
package com.gartevio.guoxue.shop

internal object InvoiceItemNullTypeFn : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
