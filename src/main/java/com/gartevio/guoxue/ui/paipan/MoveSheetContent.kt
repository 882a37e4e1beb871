/*
 * Renders the bottom-sheet contents for moving one record into a group: a title, an "未分组" entry,
 * one entry per group that has an id, a cancel entry, and a bottom spacer. Every entry's action
 * gets the same state holders that drive the record list. The list's filters, paging, loading flag
 * and items are therefore visible to the move logic. The companion's moveItem closes the sheet
 * first and then starts DaliurenMoveCoroutine in the supplied scope. It passes the list state
 * along so the move can work with the visible list.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.PaipanGroup
import com.gartevio.guoxue.data.PaipanRecord
import com.gartevio.guoxue.shop.ListModeAction
import com.gartevio.guoxue.ui.theme.ThemeTokens
import components.SheetBottomSpacer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 移动到分组底部弹窗的内容。
 */
class MoveSheetContent(
    private val item: PaipanRecord,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val D: ThemeTokens,
    private val actionItemDelegate: MutableState<PaipanRecord?>,
    private val showMoveSheetDelegate: MutableState<Boolean>,
    private val groupsDelegate: MutableState<List<PaipanGroup>>,
    private val ticketDelegate: MutableIntState,
    private val loadingDelegate: MutableState<Boolean>,
    private val typeKeyDelegate: MutableState<String>,
    private val groupFilterDelegate: MutableState<Int?>,
    private val submittedKeywordDelegate: MutableState<String>,
    private val sortAscDelegate: MutableState<Boolean>,
    private val loadedDelegate: MutableState<Boolean>,
    private val totalDelegate: MutableIntState,
    private val pageDelegate: MutableIntState,
    private val itemsDelegate: MutableState<List<PaipanRecord>>
) {
    /**
     * Fixed page size handed to every action here; ItemContentLambda uses the same value of 20.
     */
    private val pageSize: Int = 20

    /**
     * Entries appear in a fixed order: 未分组 first, then groups in list order, then 取消. The spacer
     * always closes the sheet.
     */
    @Composable
    fun ColumnScope.Content() {
        SheetTitle("移动到分组")
        // Cached per item, scope and ctx, so recomposition reuses one action object until one of
        // those three changes.
        val unassign =
            remember(
                item, scope, ctx
            ) {
                PaipanSaveAction(
                    item,
                    scope,
                    actionItemDelegate,
                    showMoveSheetDelegate,
                    groupsDelegate,
                    pageSize,
                    ticketDelegate,
                    loadingDelegate,
                    typeKeyDelegate,
                    groupFilterDelegate,
                    submittedKeywordDelegate,
                    sortAscDelegate,
                    loadedDelegate,
                    totalDelegate,
                    pageDelegate,
                    itemsDelegate,
                    ctx
                )
            }
        SheetActionItem(unassign, "未分组")
        // Reading groupsDelegate.value here ties the sheet to that state, so a changed group list
        // recomposes the entries.
        for (g in groupsDelegate.value) {
            // Groups without an id get no entry, and a null name shows as an empty label.
            val gid = g.id ?: continue
            val gname = g.name ?: ""
            // gid is part of the key so that each group row keeps its own action object across
            // recompositions.
            val selectGroup =
                remember(
                    item, scope, ctx, gid
                ) {
                    PaipanRecordAction(
                        gid,
                        pageSize,
                        ticketDelegate,
                        totalDelegate,
                        pageDelegate,
                        actionItemDelegate,
                        showMoveSheetDelegate,
                        groupsDelegate,
                        loadingDelegate,
                        typeKeyDelegate,
                        groupFilterDelegate,
                        submittedKeywordDelegate,
                        sortAscDelegate,
                        loadedDelegate,
                        itemsDelegate,
                        ctx,
                        item,
                        scope
                    )
                }
            SheetActionItem(selectGroup, gname)
        }
        // Remembered with no keys, so it is built once for this composition slot and never
        // rebuilt.
        val cancel =
            remember {
                ListModeAction(actionItemDelegate, showMoveSheetDelegate, 2)
            }
        SheetActionItem(cancel, "取消")
        SheetBottomSpacer(D, Modifier)
    }

    companion object {
        /**
         * Order matters: a record with a null id returns before anything changes, leaving the
         * sheet open. Otherwise the selection is cleared and the sheet hidden at once, before any
         * suspended work starts in scope.
         */
        @JvmStatic
        fun moveItem(
            gid: Int,
            pageSize: Int,
            ticket: MutableIntState,
            total: MutableIntState,
            page: MutableIntState,
            actionItem: MutableState<PaipanRecord?>,
            showMoveSheet: MutableState<Boolean>,
            groups: MutableState<List<PaipanGroup>>,
            loading: MutableState<Boolean>,
            typeKey: MutableState<String>,
            groupFilter: MutableState<Int?>,
            submittedKeyword: MutableState<String>,
            sortAsc: MutableState<Boolean>,
            loaded: MutableState<Boolean>,
            items: MutableState<List<PaipanRecord>>,
            ctx: Context,
            item: PaipanRecord,
            scope: CoroutineScope
        ) {
            val sid = item.id ?: return
            actionItem.value = null
            showMoveSheet.value = false
            scope.launch {
                DaliurenMoveCoroutine(
                    sid,
                    pageSize,
                    groups,
                    gid,
                    ticket,
                    loading,
                    typeKey,
                    groupFilter,
                    submittedKeyword,
                    sortAsc,
                    loaded,
                    total,
                    page,
                    items,
                    ctx
                )
            }
        }
    }
}
