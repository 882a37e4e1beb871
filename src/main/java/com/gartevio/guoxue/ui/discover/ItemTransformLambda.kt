/*
 * Key functions for lazy lists that ignore the index: videos are keyed by id, books by their id
 * behind a fixed prefix.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.BaziClassicsBook
import com.gartevio.guoxue.data.OvVideoItem

class VideoItemKeyLambda : (Int, OvVideoItem) -> Any {
    override fun invoke(_i: Int, item: OvVideoItem): Any = item.id
}

class ItemTransformLambda : (Int, BaziClassicsBook) -> String {
    override fun invoke(_i: Int, item: BaziClassicsBook): String = "classics-${item.bookId}"
}
