/*
 * Maps every item, null included, to a null content type.
 */
package com.gartevio.guoxue.ui.discover

/**
 * Default content type: no item has one.
 */
object NullKeyFunction : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
