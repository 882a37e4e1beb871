/*
 * Callback that takes a refund reason, clears the error state and launches RefundRequestCoroutine
 * in the scope. The coroutine receives the reason, repository, order, context, scope, item list,
 * and the busy, success, fail and index states that it updates.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefundSubmitHandler(
    private val scope: CoroutineScope, private val errorState: MutableState<Any?>, private val repo: MallRepository, private val onDone: MallOrder, private val context: Context, private val items: SnapshotStateList<MallOrder>, private val busyState: MutableState<Boolean>, private val successState: MutableState<Boolean>, private val failState: MutableState<Boolean>, private val selectedIndex: MutableIntState, private val pageIndex: MutableIntState, private val count: MutableIntState) :
    Function1<String, Unit> {
    override fun invoke(reason: String) {
        // The error is cleared first, so a message from an earlier attempt does not stay visible
        // during the new submission.
        errorState.value = null
        scope.launch {
            RefundRequestCoroutine(repo, onDone, reason, context, scope, items, busyState, successState, failState, selectedIndex, pageIndex, count)
        }
    }
}
