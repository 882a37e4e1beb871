/*
 * Maps a list index to the content type of that item through the supplied function; an
 * out-of-range index throws.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * 按索引取列表项的内容类型
 * @param index 项目索引
 * @return 内容类型
 */
internal class IndexedItemMapper2(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
