/*
 * Fills a lazy list with one row per item, then adds a load-more row while fewer items than limit
 * are shown.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.net.ResultMapper

class LazyListContent(
    private val items: List<Any?>,
    private val limit: Int,
    private val selectedId: Int?,
    private val extras: List<Any>,
    private val onItemClick: (Any?) -> Unit,
    private val onLoadMore: () -> Unit,
    private val loading: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = items
        var itemSize = list.size
        scope.items(itemSize, ReplyKeySelector(ResultMapper(14), list), ReplyContentTypeSelector(NullTypeSelector, list), ReplyItemContent(list, selectedId, extras, onItemClick))
        // With limit 20 and 20 items the "more" row is left out, so no further load can be
        // triggered from the list.
        if (items.size < limit) {
            scope.item("more") {
                LoadMoreItem(onLoadMore, loading)
            }
        }
    }
}
