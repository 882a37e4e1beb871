/*
 * Looks up the item at an index and passes it to contentType, which always yields null.
 */
package com.gartevio.guoxue.ui.discover

class ItemContentTypeLambda(
    private val contentType: NoContentTypeKey,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
