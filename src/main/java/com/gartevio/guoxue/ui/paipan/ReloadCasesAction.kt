/*
 * Click handler that launches CaseRemoveSuspend for its case, the cases state and the context in
 * the given scope, so the click returns at once.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReloadCasesAction(private val scope: CoroutineScope, private val c: BaziCaseItem, private val cases: MutableState<List<BaziCaseItem>>, private val ctx: Context) : () -> Unit {
    override fun invoke() {
        scope.launch { CaseRemoveSuspend(c, cases, ctx) }
    }
}
