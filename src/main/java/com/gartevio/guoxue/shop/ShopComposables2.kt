/*
 * Supplies two fixed composable contents: a loading pill whose Modifier goes through Modifier.size with
 * 64f, and a single courier-name label drawn in ink3 at 13sp.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

object ShopComposables2 {
    @Composable
    fun LoadingSpinnerContent() {
        LoadingPill("加载中", modifier = Modifier.size(64.dp))
    }

    @Composable
    fun DeliveryBannerContent() {
        Text(
            "顺丰速运",
            color = AppColors.ink3,
            fontSize = 13.sp,
        )
    }
}
