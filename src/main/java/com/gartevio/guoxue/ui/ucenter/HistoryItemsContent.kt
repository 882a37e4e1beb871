/*
 * Renders the history row at a given index and gives it an open action and a continue action.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.ui.nav.NavActions

class HistoryItemsContent(
    private val nav: NavActions,
    private val items: List<HistoryItem>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val h = items[index]
        // remember is keyed on nav and the item, so the actions are rebuilt only when one of them
        // changes, and HistoryItemRow receives the same instances across recompositions.
        val onOpen = remember(nav, h) { OpenByIdAction(nav, h) }
        val onContinue = remember(nav, h) { NavigateToNoticeAction(nav, h) }
        HistoryItemRow(h, onOpen, onContinue)
    }
}
