package com.gartevio.guoxue.ui.paipan

/**
 * Maps a list index to the content type of the item at that index.
 */
class IndexedItemContent(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : ((Int) -> Any?) {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
