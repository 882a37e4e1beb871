/*
 * Content-type function that returns null for every order item.
 */
package com.gartevio.guoxue.shop

internal object OrderItemNullTypeFn : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
