/*
 * Draws the footer row of a lazy list from two shared flags: a spinner while more results load, or
 * an end-of-results note once none remain.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

internal class SearchFooterItem(private val loadingMore: androidx.compose.runtime.MutableState<Boolean>, private val endReached: androidx.compose.runtime.MutableState<Boolean>) {
    /**
     * loadingMore wins when both flags are set. With both false the box is empty but still keeps
     * its 16dp vertical padding.
     */
    @Composable
    fun LazyItemScope.Content() { Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) { if (loadingMore.value) CircularProgressIndicator(Modifier.size(20.dp), color = ColorPalette.primary) else if (endReached.value) Text("没有更多了", color = ColorPalette.textSecondary, fontSize = 12.sp) } }
}
