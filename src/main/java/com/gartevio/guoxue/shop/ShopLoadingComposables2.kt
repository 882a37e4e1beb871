/*
 * Supplies three fixed composable lambdas for shop screens: a 64dp price-tag loading indicator,
 * plus two bodies for lazy-list items, one showing a small centred loading caption and one adding
 * vertical space.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ShopLoadingComposables2 {
    val loadingIndicator: @Composable () -> Unit = @Composable {
        PriceTag(
            Modifier.size(
                64.dp
            ), "加载中"
        )
    }

    /**
     * The caption fills the row width with 16dp padding, so it is centred horizontally in the
     * list; it is drawn in AppColors.ink3 at 12sp.
     */
    val loadingTextItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("加载中…", color = AppColors.ink3, fontSize = 12.sp)
        }
    }

    val spacerItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(Modifier.height(20.dp))
    }
}
