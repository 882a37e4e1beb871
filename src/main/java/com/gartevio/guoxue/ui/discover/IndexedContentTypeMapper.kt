/*
 * Resolves the content type for a list index by passing the item at that index to contentType.
 */
package com.gartevio.guoxue.ui.discover

internal class IndexedContentTypeMapper(
    private val contentType: NoOpLambda,
    private val items: ArrayList<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
