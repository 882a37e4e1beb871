/*
 * An index-to-content-type lambda; through KeyNone it always returns null.
 */
package com.gartevio.guoxue.ui.classroom

class ContentMapperNone(private val contentType: KeyNone, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType.invoke(items[idx])
}
