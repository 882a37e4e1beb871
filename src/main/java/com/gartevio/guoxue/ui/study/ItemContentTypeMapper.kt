/*
 * Maps an index to a content type through NoContentType, so the result is always null; an index
 * outside items still throws.
 */
package com.gartevio.guoxue.ui.study

internal class ItemContentTypeMapper(
    private val contentType: NoContentType,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
