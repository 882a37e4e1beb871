/*
 * Adds the note rows to a lazy list, one per NoteItem, with selectedIndex and onItemClick handed
 * to each row's content. It appends a load-more footer when hasMore is set, with its state taken
 * from loading and onLoadMore passed through unchanged.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.NoteItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import app.compose.ui.SelectorLambda

class LazyListContent2(
    private val items: List<NoteItem>,
    private val hasMore: Boolean,
    private val selectedIndex: Int?,
    private val onItemClick: Function1<Int, Unit>,
    private val onLoadMore: Function0<Unit>,
    private val loading: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val scope = p1
        scope.items(
            count = items.size,
            key = LazyListItems.ItemKeyLambda(SelectorLambda(21), items),
            contentType = LazyListItems.ItemContentTypeLambda(
                LazyListItems.NullItemLambda,
                items
            ),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                LazyListItems.ItemContentLambda(items, selectedIndex, onItemClick)
            )
        )
        // The footer uses the fixed key "load_more", which must stay distinct from every note key
        // because lazy list keys must be unique; it depends only on hasMore, not on loading.
        if (hasMore) {
            scope.item(
                key = "load_more",
                content = composableLambdaInstance(
                    1068702325,
                    true,
                    LazyListItems.LoadMoreFooter(onLoadMore, loading)
                )
            )
        }
    }
}
