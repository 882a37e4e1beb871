/*
 * Draws one lazy-list row for a paipan record and triggers loading of the next page as the user
 * scrolls near the end. Each row builds remembered open and select actions and passes them to
 * RecordItemCard with the current group list. The paging state is shared with the screen's list
 * through the delegates.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.PaipanGroup
import com.gartevio.guoxue.data.PaipanRecord
import com.gartevio.guoxue.ui.nav.AppNavigator

class ItemContentLambda(
    private val items: List<PaipanRecord>,
    private val ctx: Context,
    private val nav: AppNavigator,
    private val itemsDelegate: MutableState<List<PaipanRecord>>,
    private val totalDelegate: MutableIntState,
    private val loadingDelegate: MutableState<Boolean>,
    private val pageDelegate: MutableIntState,
    private val ticketDelegate: MutableIntState,
    private val typeKeyDelegate: MutableState<String>,
    private val groupFilterDelegate: MutableState<Int?>,
    private val submittedKeywordDelegate: MutableState<String>,
    private val sortAscDelegate: MutableState<Boolean>,
    private val loadedDelegate: MutableState<Boolean>,
    private val groupsDelegate: MutableState<List<PaipanGroup>>,
    private val actionItemDelegate: MutableState<PaipanRecord?>,
) {
    /**
     * Page size for the next-page load; it matches MoveSheetContent's value of 20.
     */
    private val pageSize: Int = 20

    /**
     * The row content reads from the captured items list, while the paging check uses the live
     * itemsDelegate size. For example, with 20 loaded and a total of 45, indices 18 and 19 trigger
     * a load but index 17 does not.
     */
    @Composable
    operator fun LazyItemScope.invoke(
        itemsIndex: Int
    ) {
        val it = items[itemsIndex]
        // 滚动到接近末尾且仍有未加载的数据时加载下一页
        if (
            itemsIndex >= itemsDelegate.value.size - 2 &&
            itemsDelegate.value.size < totalDelegate.intValue &&
            !loadingDelegate.value
        ) {
            // Keying on index and loaded count restarts the effect only when a new row qualifies
            // or the list has grown. It does not rerun on every recomposition.
            val loadedCount = itemsDelegate.value.size
            LaunchedEffect(
                itemsIndex,
                loadedCount
            ) {
                RecordsLoadCoroutine(
                    pageSize,
                    pageDelegate,
                    ticketDelegate,
                    totalDelegate,
                    loadingDelegate,
                    typeKeyDelegate,
                    groupFilterDelegate,
                    submittedKeywordDelegate,
                    sortAscDelegate,
                    loadedDelegate,
                    itemsDelegate,
                    ctx
                )
            }
        }
        // Reading the group list here makes each row recompose when groups change.
        val groupsdel = groupsDelegate.value
        // Rebuilt only when the record or navigator changes, so the card gets a stable callback.
        val onOpen =
            remember(
                it,
                nav
            ) {
                ItemOpenAction(
                    it,
                    nav
                )
            }
        // Keyed on the record alone; actionItemDelegate is the same holder for every row.
        val onSelect =
            remember(
                it
            ) {
                ItemSelectAction(
                    it,
                    actionItemDelegate
                )
            }
        RecordItemCard(
            it,
            groupsdel,
            onOpen,
            onSelect
        )
    }
}
