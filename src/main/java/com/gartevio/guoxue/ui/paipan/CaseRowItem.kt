/*
 * Builds one case row: it reads the editing flag, picks the soft row color, creates three click
 * handlers bound to this case, and hands them all to CaseCard.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.CaseRowItem(
    c: BaziCaseItem,
    ctx: Context,
    nav: NavActions,
    scope: CoroutineScope,
    editing: MutableState<Boolean>,
    groupingFor: MutableState<BaziCaseItem?>,
    cases: MutableState<List<BaziCaseItem>>,
) {
    // Reading editing.value subscribes this row, so toggling edit mode recomposes it.
    val d = editing.value
    val y: Color? = PaipanColors.rowSoft
    val a = OpenCaseAction(ctx, c, nav)
    // groupingFor is state shared with the screen, so whatever this handler writes to it is seen
    // outside this row.
    val a1 = { groupingFor.value = c }
    val a3 = ReloadCasesAction(scope, c, cases, ctx)
    CaseCard(c, d, y, a, a1, a3)
}
