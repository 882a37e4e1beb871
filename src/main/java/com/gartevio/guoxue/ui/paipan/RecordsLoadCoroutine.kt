/*
 * Requests the page after the current one by handing all the shared list state to loadRecords.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DlrRecordItem

internal suspend fun recordsLoadCoroutine(
    pageSize: Int,
    ticket: MutableIntState,
    loading: MutableState<Boolean>,
    typeKey: MutableState<String>,
    groupFilter: MutableState<Int?>,
    submittedKeyword: MutableState<String>,
    sortAsc: MutableState<Boolean>,
    loaded: MutableState<Boolean>,
    total: MutableIntState,
    page: MutableIntState,
    items: MutableState<List<DlrRecordItem>>,
    ctx: Context
) {
    // The page number is read when the call is made, so a page of 2 requests page 3, and calling
    // again before page changes asks for the same page twice.
    loadRecords(pageSize, ticket, loading, typeKey, groupFilter, submittedKeyword, sortAsc, loaded, total, page, items, ctx, page.intValue + 1)
}
