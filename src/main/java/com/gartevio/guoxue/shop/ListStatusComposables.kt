/*
 * Holds shared composable constants for list states: a fixed-height loading indicator for general
 * use, plus full-width loading and end-of-list rows for lazy lists.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 列表状态用的 composable 常量。 */
internal object ListStatusComposables {
    /** 列表「加载中」占位。 */
    val loadingContent: @Composable () -> Unit = {
        LoadingIndicator(text = "加载中", modifier = Modifier.height(64.dp))
    }

    /** 列表「加载中」条目。 */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            // As a LazyItemScope extension, this row can only be emitted as a lazy list item,
            // centered in a full-width box with 16dp padding.
            Text("加载中…", color = ShopColors.TextSecondary, fontSize = 12.sp)
        }
    }

    /** 列表「到底了」条目。 */
    val endItem: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            // The end row uses the hint color at 11sp, one step smaller than the loading row.
            Text("— 到底了 —", color = ShopColors.TextHint, fontSize = 11.sp)
        }
    }
}
