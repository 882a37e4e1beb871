/*
 * Content-type function that assigns null to every product item.
 */
package com.gartevio.guoxue.shop

internal object ProductItemNullTypeFn : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
