/*
 * Renders one offline book as a BookCard, building its title, meta line and time from the book. A
 * click opens the book's detail through nav. Delete only stores the book in confirmDel and does
 * not remove it here.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions

class DjItemContent(
    private val confirmDel: MutableState<OfflineBook?>,
    private val nav: NavActions
) : @Composable (OfflineBook) -> Unit {
    @Composable
    override fun invoke(m: OfflineBook) {
        val title = if (m.title.isBlank()) "典籍" else m.title
        // For example, a pieceCount of 0 gives an empty chip that is dropped below, so meta shows
        // only the size, while 12 gives "12 篇 · " followed by the size.
        val chips = listOf(if (m.pieceCount > 0) "${m.pieceCount} 篇" else "", SizeFormatter.formatSize(m.size))
        val meta = chips.filterNot { it.isBlank() }.joinToString(" \u00b7 ")
        val time = m.savedAt.formatTime()
        BookCard(
            title = title,
            meta = meta,
            time = time,
            onClick = remember(m, nav) { { nav.offlineDetail(m.id) } },
            onDelete = remember(m) { { confirmDel.value = m } },
        )
    }
}
