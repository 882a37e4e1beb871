/*
 * Gives a content type per index; through KeyEmpty it is always null.
 */
package com.gartevio.guoxue.ui.classroom

class ContentMapperT(private val contentType: KeyEmpty, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType.invoke(items[idx])
}
