/*
 * Turns a per-item content-type function into a lookup by position. It reads items by index.
 */
package com.gartevio.guoxue.ui.ucenter

/**
 * Maps a list index to the content type of the item at that index.
 */
class NoticeItemContentTypeLambda(private val contentType: NoticeNullResultLambda, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
                // An out-of-range index throws from List.get before contentType runs.
                return contentType.invoke(items[index])
            }
}
