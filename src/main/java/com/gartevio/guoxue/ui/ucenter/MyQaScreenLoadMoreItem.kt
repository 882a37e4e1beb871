/*
 * Draws the footer of the threads list: a fixed-height, full-width tappable box that shows either
 * a spinner or a load-more hint, depending on loadingMore. The tap callback is a LoadMoreAction
 * built from the same state holders the list uses: segment, both thread lists with their totals
 * and pages, and the reply cache. Loading more therefore writes straight into the state that the
 * rest of the screen reads.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/** Footer row: tapping the load-more hint loads more threads; a spinner shows while loading. */
private class MyQaScreenLoadMoreItem(
    private val scale: DensityScale,
    private val coroutineScope: CoroutineScope,
    private val loadingMore: MutableState<Boolean>,
    private val seg: MutableIntState,
    private val threads: MutableState<List<QaThread>?>,
    private val total: MutableIntState,
    private val repliedThreads: MutableState<List<QaThread>?>,
    private val repliedTotal: MutableIntState,
    private val page: MutableIntState,
    private val repliedPage: MutableIntState,
    private val replies: MutableState<Map<Int, QaPost>>,
) : @Composable LazyItemScope.() -> Unit {
    // Remembered per scope so the click callback stays stable across recompositions.
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        // The captured values are MutableState holders rather than snapshots, so later changes to
        // them stay visible to the remembered action.
        val onLoadMore =
            remember(coroutineScope) {
                LoadMoreAction(
                    coroutineScope,
                    loadingMore,
                    seg,
                    threads,
                    total,
                    repliedThreads,
                    repliedTotal,
                    page,
                    repliedPage,
                    replies,
                )
            }
        // Sizes go through DensityScale, so the base values 42 and 18 scale with the device.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(scale.toPxFloat(42))
                    .clickable(onClick = onLoadMore),
            contentAlignment = Alignment.Center,
        ) {
            // Reading loadingMore here subscribes this item to it, so the item switches between
            // spinner and hint whenever the flag changes.
            if (loadingMore.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(scale.toPxFloat(18)),
                    color = ColorPalette.primary,
                )
            } else {
                Text("加载更多 ›", color = ColorPalette.textWeak, fontSize = scale.toSp(12))
            }
        }
    }
}
