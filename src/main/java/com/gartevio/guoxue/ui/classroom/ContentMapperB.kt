/*
 * Gives a content type per index; ContentTypeNone makes it null for all items.
 */
package com.gartevio.guoxue.ui.classroom

class ContentMapperB(private val contentType: ContentTypeNone, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType.invoke(items[idx])
}
