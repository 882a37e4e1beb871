/*
 * Suspends while one record is moved to a group; the many state holders are passed only so that a
 * reload can refresh the list.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DlrRecordItem
import com.gartevio.guoxue.data.GroupItem

// 把一条记录移动到分组，成功后重新加载分组和记录
suspend fun DaliurenMoveCoroutine(
    id: Int,
    gid: Int,
    groups: MutableState<List<GroupItem>>,
    pageSize: Int,
    ticket: MutableIntState,
    loading: MutableState<Boolean>,
    typeKey: MutableState<String>,
    groupFilter: MutableState<Int>,
    submittedKeyword: MutableState<String>,
    sortAsc: MutableState<Boolean>,
    loaded: MutableState<Boolean>,
    total: MutableIntState,
    page: MutableIntState,
    items: MutableState<List<DlrRecordItem>>,
    ctx: Context,
) {
    // The single id is wrapped in a list for the move call.
    val r = DaliurenRecordClient.move(listOf(id), gid)
    if (!r.success) {
        // An empty server message falls back to a fixed Chinese prompt.
        showToast(ctx, r.message.ifEmpty { "移动失败,请稍后重试" })
    } else {
        loadGroupsAndRecords(
            groups, pageSize, ticket, loading,
            typeKey, groupFilter, submittedKeyword,
            sortAsc, loaded,
            total, page, items, ctx
        )
        // The success toast appears only after the reload call returns.
        showToast(ctx, "已移动")
    }
}
