/*
 * Supplies one composable that shows the same loading pill and h_2.n 64f modifier as
 * LoadingSpinnerContent.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ShopPlaceholderComposables {
    @Composable
    fun PlaceholderSpinnerContent() {
        LoadingPill("加载中", modifier = h_2.n(Modifier, 64f))
    }
}
