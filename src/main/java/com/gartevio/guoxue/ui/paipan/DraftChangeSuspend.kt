/*
 * Suspend block that hands the current draft filter to onChange. It reads draft.value only when it
 * runs, so the latest edit is sent.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CaseFilter
import kotlinx.coroutines.CoroutineScope

class DraftChangeSuspend(
    private val onChange: Function1<CaseFilter, Unit>,
    private val draft: MutableState<CaseFilter>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onChange.invoke(draft.value)
    }
}
