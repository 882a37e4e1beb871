/*
 * Stateless load-more footer that shows a spinner while a load runs, and otherwise a tappable text
 * that calls the supplied callback.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * loadingMore is a plain Boolean read once at construction, so the caller must build a new footer
 * with the fresh value for the spinner to appear or disappear.
 */
class LoadMoreFooter(
    private val onLoadMore: () -> Unit,
    private val loadingMore: Boolean
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp),
            contentAlignment = Alignment.Center
        ) {
            if (loadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = ColorPalette.primary,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = "加载更多 ›",
                    color = ColorPalette.textWeak,
                    fontSize = 12.sp,
                    modifier = Modifier.clickable { onLoadMore() }
                )
            }
        }
    }
}
