/*
 * An index-to-content-type lambda; ContentTypeEmpty makes every result null.
 */
package com.gartevio.guoxue.ui.classroom

class ContentMapperP(private val contentType: ContentTypeEmpty, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType.invoke(items[idx])
}
