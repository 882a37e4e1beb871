/*
 * Maps a list index to the content type of its item.
 */
package com.gartevio.guoxue.ui.live

private class IndexedContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
