/*
 * Composable lambda showing a 15sp hint-coloured notice that the product is missing or delisted.
 */
package com.gartevio.guoxue.shop

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object ProductUnavailableComposables {
    val lambda1: @Composable () -> Unit =
        { Text("商品不存在或已下架", color = ShopColors.TextHint, fontSize = 15.sp) }
}
