/*
 * Footer for a lazy list once no more pages remain: the same full-width, 16 dp padded, centred box
 * as the loading footer, with an end marker.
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
fun LazyItemScope.EndOfListContent() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Uses ink4 at 11 sp, distinct from the loading footer's ink3 at 12 sp.
        Text("— 到底了 —", color = AppColors.ink4, fontSize = 11.sp)
    }
}
