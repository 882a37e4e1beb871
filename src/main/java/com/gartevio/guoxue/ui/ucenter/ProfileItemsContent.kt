/*
 * Builds the rows of a lazy list: one row per preview item, then an optional trailing row for
 * paging. All state holders and callbacks are forwarded unchanged to the row content objects, so
 * the rows read and write the same state as the caller.
 */
package com.gartevio.guoxue.ui.ucenter

import O.m0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/**
 * 分页列表使用 key、contentType 与条目 content；翻页底用固定 key 占位。
 */
internal class ProfileItemsContent(
    private val items: List<PreviewNoteItem>,
    private val threshold: Int,
    private val theme: DensityScale,
    private val navController: NavActions,
    private val userState: MutableState<UserInfo?>,
    private val editingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val onLoadMore: m0_2,
    private val moreState: MutableState<Boolean>,
    private val onRetry: m0_2,
    private val errorState: MutableState<Boolean>,
    private val onRefresh: m0_2,
    private val onDelete: m0_2,
    private val onSave: m0_2,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // Keys come from each item's key, so those keys must be unique across the list; one shared
        // content type lets the list reuse row compositions.
        listScope.items(
            count = items.size,
            key = { items[it].key },
            contentType = { "MyQaItem" },
            itemContent = ProfileItemContent(items, theme, navController, userState, editingState),
        )
        // The trailing row appears only while fewer items than threshold are present; with
        // threshold 20, 19 items show it and 20 do not.
        if (items.size < threshold) {
            // The fixed key "more" keeps this row's identity stable across recompositions and must
            // not collide with any item key.
            listScope.item(key = "more", content = ProfileMoreItem(theme, scope, loadingState, onLoadMore, moreState, onRetry, errorState, onRefresh, onDelete, onSave, editingState))
        }
    }
}
