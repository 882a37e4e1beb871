/*
 * Builds the lazy list's items from state that the caller owns, and is invoked as the list's
 * content lambda. The showResult flag picks between the saved hepan results and the case browser.
 * In each branch, loading is checked before the error and the error before emptiness, so exactly
 * one status item or the data rows are emitted. Row items receive the navigator, scope and shared
 * note and selection states, so the edits they make flow back to the caller.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy list body of the hepan screen: the saved hepan results, or the
 * own case followed by the cases grouped under their letters.
 */
internal class HepanListContent(
    private val showResult: Boolean,
    private val caseItem: BaziCaseItem?,
    private val sections: List<Pair<String, List<BaziRecordItem>>>,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val resultList: MutableState<List<BaziRecordItem>>,
    private val navigator: NavActions,
    private val context: Context,
    private val expandedState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val selectedRecordId: MutableState<Int?>,
    private val noteTitle: MutableState<String>,
    private val noteSum: MutableState<String>,
    private val sortMode: MutableIntState,
    private val noteA: MutableState<String>,
    private val noteB: MutableState<String>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        if (showResult) {
            // The when order sets priority: while loading, any error or list contents are not
            // shown.
            when {
                loading.value -> listScope.item { CenteredTitle("载入中…") }
                errorMessage.value != null -> {
                    listScope.item { ErrorTextItem(errorMessage) }
                }
                resultList.value.isEmpty() -> {
                    listScope.item {
                        CenteredTitle("还没有存进来的合盘。合两张盘,在结果页点「保存到案例」就会出现在这里")
                    }
                }
                else -> listScope.items(
                    resultList.value, { it.recordid },
                ) { r ->
                    PaipanNavItem(navigator, r.recordid)
                }
            }
        } else {
            // The self-case item is always emitted; it receives caseItem even when that is null.
            listScope.item {
                SelfCaseItem(
                    caseItem, context, navigator,
                    expandedState,
                )
            }
            // The case row is added only when a case item exists, and it comes before the status
            // or section rows.
            if (caseItem != null) {
                listScope.item {
                    CaseRowItem(
                        caseItem, context, navigator,
                        coroutineScope, selectedRecordId, noteTitle,
                        noteSum,
                    )
                }
            }
            when {
                // The same loading, error, empty priority as the result branch, but the error uses
                // the banner item and the empty state gets the sort and note states.
                loading.value -> listScope.item { CenteredTitle("载入中…") }
                errorMessage.value != null -> {
                    listScope.item { ErrorTextBannerItem(errorMessage) }
                }
                sections.isEmpty() -> {
                    listScope.item {
                        EmptyCasesItem(sortMode, noteA, noteB)
                    }
                }
                else -> {
                    // The sections are emitted in list order, each as a header item followed by
                    // its records.
                    for (sec in sections) {
                        val ltr = sec.first
                        // The "h_" prefix keeps header keys apart from record keys, which never
                        // start with it.
                        listScope.item(key = "h_$ltr") {
                            LetterHeaderItem(ltr)
                        }
                        // Record keys combine the letter and the recordid. For example, record 7
                        // under "A" becomes "A_7", so the same record under two letters still gets
                        // distinct keys.
                        listScope.items(
                            sec.second, { "${ltr}_${it.recordid}" },
                        ) { r ->
                            PaipanRecordItem(
                                r, context, navigator,
                                coroutineScope, selectedRecordId,
                                noteTitle, noteSum,
                            )
                        }
                    }
                }
            }
        }
    }
}
