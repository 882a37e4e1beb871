/*
 * Draws a full-width list footer that shows a small spinner while more items load and an
 * end-of-list notice once nothing remains. Both flags come from the caller's state, and reading
 * them here recomposes the footer when they change.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
fun LoadMoreFooter(loadingMore: MutableState<Boolean>, endReached: MutableState<Boolean>) {
    Box(
        Modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Loading wins when both flags are true. With neither flag set, the box stays empty but
        // keeps its 16 dp vertical padding.
        when {
            loadingMore.value -> CircularProgressIndicator(
                Modifier.size(20.dp),
                color = ColorPalette.primary
            )
            endReached.value -> Text(
                "没有更多了",
                color = ColorPalette.textSecondary,
                fontSize = 12.sp
            )
        }
    }
}
