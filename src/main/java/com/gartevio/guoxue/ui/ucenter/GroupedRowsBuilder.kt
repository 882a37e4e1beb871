/*
 * Turns date-grouped rows into LazyColumn content, emitting groups in the map's insertion order
 * and handing the paging state only to the trailing load-more item.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/** LazyColumn 内容：每个分组先放一个日期头，再放组内各行，最后是“更多”项。 */
fun <T> journalRowsBuilder(
    groups: LinkedHashMap<String, List<T>>,
    theme: DensityScale,
    nav: NavActions,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    page: MutableIntState,
    total: MutableIntState,
    error: MutableState<String?>,
): LazyListScope.() -> Unit = {
    for ((day, rows) in groups) {
        // The d_ prefix keeps header keys apart from the fixed "more" key.
        item(key = "d_$day") { DayHeaderItem(theme, day) }
        // Row keys come from hashCode, so rows must hash distinctly across all groups, because
        // lazy list keys must be unique.
        items(rows.size, key = { index -> rows[index].hashCode() }) { index ->
            DayItemsContent(nav, rows, index)
        }
    }
    item(key = "more") { LoadMoreItem(theme, scope, loading, hasMore, page, total, error) }
}
