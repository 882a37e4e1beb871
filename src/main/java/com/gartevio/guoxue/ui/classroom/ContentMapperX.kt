/*
 * Gives a content type per index; ContentTypeVoid makes every result null.
 */
package com.gartevio.guoxue.ui.classroom

class ContentMapperX(private val contentType: ContentTypeVoid, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType.invoke(items[idx])
}
