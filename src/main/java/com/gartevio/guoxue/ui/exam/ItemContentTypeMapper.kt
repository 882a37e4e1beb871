/*
 * Maps a list position to a content type by passing items[idx] to NoContentTypeLambda, so the
 * result is always null.
 */
package com.gartevio.guoxue.ui.exam

class ItemContentTypeMapper(
    private val contentType: NoContentTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(idx: Int): Any? = contentType(items[idx])
}
