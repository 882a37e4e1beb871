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

/** 商城列表用到的 composable 常量。 */
internal object MallComposables {

    /** 列表「加载中」占位。 */
    val loadingText: @Composable () -> Unit = {
        LoadingIndicator(text = "加载中", modifier = Modifier.height(64.dp))
    }

    /** 列表「加载中」条目（占整行宽度）。 */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) { Text("加载中…", color = ShopColors.TextSecondary, fontSize = 12.sp) }
    }
}
