/*
 * Load-more row for the notice list. Tapping anywhere in the padded row calls loadMoreNotices with
 * the shared paging states, and the row shows either a spinner or a label depending on
 * loadingMore.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope

class LoadMoreItem(
    private val loadingMore: MutableState<Boolean>,
    private val hasMore: MutableState<Boolean>,
    private val page: MutableState<Int>,
    private val notices: MutableState<List<Notice>>,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .clickable { loadMoreNotices(scope, loadingMore, hasMore, page, notices) },
            contentAlignment = Alignment.Center
        ) {
            // Reading loadingMore.value here subscribes this item to the state, so it recomposes
            // to swap the spinner and the label when a load starts or ends.
            if (loadingMore.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = ColorPalette.primary,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = "加载更多",
                    color = ColorPalette.textSecondary,
                    fontSize = 13.sp
                )
            }
        }
    }
}
