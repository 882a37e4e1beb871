/*
 * Lays out the visible replay chat messages as a lazy vertical list. The caller passes the list
 * state, so scroll position stays outside this function. Each entry is drawn by VisibleItemRow
 * using the index and the whole list.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.ReplayChatItem
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
private fun LazyVisibleListContent(
    listState: LazyListState,
    theme: DensityScale,
    load: ChatLoadState,
    visible: List<ReplayChatItem>,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(
            start = theme.toPx(15),
            top = theme.toPx(2),
            end = theme.toPx(15),
            bottom = theme.toPx(18),
        ),
        verticalArrangement = Arrangement.spacedBy(theme.scaleDp(8f)),
    ) {
        // Items are given by count only, with no stable key, so rows are matched to state by their
        // position.
        items(visible.size) { idx -> VisibleItemRow(idx, visible, theme) }
    }
}
