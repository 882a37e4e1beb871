/*
 * Suspends while deleteCase removes the given case, handing it a PaipanDeleteRecordAction built
 * from the same list state, case and context.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem

internal suspend fun CaseDeleteSuspend(
    c: BaziCaseItem,
    casesState: MutableState<List<BaziCaseItem>>,
    ctx: Context
) {
    deleteCase(c,
        PaipanDeleteRecordAction(casesState, c, ctx))
}
