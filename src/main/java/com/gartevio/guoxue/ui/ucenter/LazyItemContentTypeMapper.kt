/*
 * Maps a list index to a content type by applying the type function to the item at that index.
 */
package com.gartevio.guoxue.ui.ucenter

class LazyItemContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any?
{
    override fun invoke(index: Int): Any? = contentType(items[index])
}
