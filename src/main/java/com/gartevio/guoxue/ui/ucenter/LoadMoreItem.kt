/*
 * Builds the fixed-height footer row of a lazy list that calls onLoadMore when tapped. It shows a
 * small primary-coloured spinner while loadingMore is true and a weak-coloured hint text
 * otherwise, both centred in the full-width 42dp box.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * loadingMore is a plain value captured at construction, so the footer only switches between
 * spinner and text when a new instance is built with the new flag.
 */
class LoadMoreItem(
    private val onLoadMore: () -> Unit,
    private val loadingMore: Boolean
) : ScopedComposable<LazyItemScope, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(42.dp)
                .clickable { onLoadMore() },
            contentAlignment = Alignment.Center
        ) {
            if (loadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = ColorPalette.primary
                )
            } else {
                Text(
                    "加载更多 ›",
                    color = ColorPalette.textWeak,
                    fontSize = 12.sp
                )
            }
        }
    }
}
