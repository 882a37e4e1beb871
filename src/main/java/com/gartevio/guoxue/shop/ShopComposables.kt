/*
 * Holds two composable lambdas as object properties: a loading placeholder and the title for the
 * claim records list.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ShopComposables {

    /**
     * Draws a 64dp PriceTag with the prefix 加载中 as the placeholder.
     */
    val loadingContent: @Composable () -> Unit = {
        PriceTag(
            modifier = Modifier.size(64.dp),
            prefix = "加载中"
        )
    }

    /**
     * Its LazyItemScope receiver means it can only be called as list item content.
     */
    val claimRecordsTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            "我的领取记录",
            modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
            color = AppColors.ink3,
            fontSize = 13.sp,
            letterSpacing = 2.sp,
        )
    }
}
