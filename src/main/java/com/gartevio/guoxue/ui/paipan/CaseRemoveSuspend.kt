/*
 * Deletes a saved case through deleteCase and uses CaseRemoveCallback to react to the outcome,
 * updating the shown list and toasting the returned message.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem

internal suspend fun CaseRemoveSuspend(
    c: BaziCaseItem,
    casesState: MutableState<List<BaziCaseItem>>,
    ctx: Context
) {
    deleteCase(
        c,
        CaseRemoveCallback(
            casesState,
            c,
            ctx,
        )
    )
}

internal class CaseRemoveCallback(
    private val casesState: MutableState<List<BaziCaseItem>>,
    private val c: BaziCaseItem,
    private val ctx: Context
) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, msg: String) {
        // Filtering by id drops every entry that shares the id and assigns a new list, so Compose
        // observers of casesState recompose; on failure the list stays unchanged.
        if (ok) {
            // 删除成功后从列表中移除该案例
            casesState.value = casesState.value.filter { it.id != c.id }
        }
        showToast(ctx, msg)
    }
}
