/*
 * Maps a list index to its item's content type by applying contentType to items[index].
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.ChapterItem

// 按下标取条目，再交给 contentType 计算内容类型。
class IndexedItemMapper(
    private val contentType: (ChapterItem) -> Any,
    private val items: List<ChapterItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
