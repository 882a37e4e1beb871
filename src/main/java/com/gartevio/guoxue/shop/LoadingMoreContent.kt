/*
 * Footer for a lazy list shown while the next page loads: a full-width box with 16 dp padding that
 * centres a small loading label in ink3.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.LoadingMoreContent() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Uses 12 sp, one step above the end-of-list footer's 11 sp.
        Text("加载中…", color = AppColors.ink3, fontSize = 12.sp)
    }
}
