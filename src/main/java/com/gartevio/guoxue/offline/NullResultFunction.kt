/*
 * Supplies a content-type function that gives null for every list item.
 */
package com.gartevio.guoxue.offline

/**
 * 列表项的 contentType：统一返回 null。
 */
internal object NullResultFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
