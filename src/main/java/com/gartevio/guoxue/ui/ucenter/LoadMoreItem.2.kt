/*
 * Footer of the history list. It shows one of three states inside a box of fixed height, so the
 * end of the list keeps its size when the state changes. The caller passes in the counts and
 * callbacks; this composable holds no state and only chooses which control to show.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.Dimens

/** 列表底部：加载中 / 加载更多 / 清空学习历史 */
@Composable
fun LoadMoreItem(
    theme: Dimens,
    loadingMore: Boolean,
    itemCount: Int,
    total: Int,
    onLoadMore: () -> Unit,
    onClear: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth().height(theme.dp(42)),
        contentAlignment = Alignment.Center
    ) {
        // Order matters: a load in flight shows the spinner even when more items remain, which
        // hides the load-more link until the load ends.
        when {
            loadingMore -> CircularProgressIndicator(
                modifier = Modifier.size(theme.dp(18)),
                color = AppColors.primary,
            )

            // Counts are compared as given. With 20 of 45 loaded the link shows; once itemCount
            // reaches or passes total, only the clear-history link remains, including when both
            // are 0.
            itemCount < total -> {
                Text(
                    "加载更多 ›",
                    modifier = Modifier.clickable(onClick = onLoadMore),
                    color = AppColors.textHint,
                    fontSize = theme.sp(12),
                )
            }

            else -> Text(
                "清空学习历史",
                modifier = Modifier.clickable(onClick = onClear),
                color = AppColors.textHint,
                fontSize = theme.sp(12),
            )
        }
    }
}
