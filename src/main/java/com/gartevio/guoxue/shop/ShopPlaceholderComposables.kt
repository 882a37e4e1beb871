/*
 * Supplies one composable that shows the same loading pill and size 64dp modifier as
 * LoadingSpinnerContent.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ShopPlaceholderComposables {
    @Composable
    fun PlaceholderSpinnerContent() {
        LoadingPill("加载中", modifier = Modifier.size(64.dp))
    }
}
