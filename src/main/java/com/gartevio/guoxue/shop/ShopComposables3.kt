/*
 * Holds prebuilt composable lambdas for shop states: a PriceTag given Modifier.size(64.dp) showing a
 * loading label, and LazyItemScope items for loading and empty lists.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ShopComposables3 {
    val lambda1: @Composable () -> Unit =
        { PriceTag(Modifier.size(64.dp), "加载中") }

    val lambda2: @Composable LazyItemScope.() -> Unit =
        { StatusViews.LoadingItem() }

    val lambda3: @Composable LazyItemScope.() -> Unit =
        { StatusViews.EmptyHint("暂无精选好物") }
}
