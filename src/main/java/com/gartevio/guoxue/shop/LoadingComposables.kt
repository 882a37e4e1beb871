package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 加载占位用的 composable 常量。 */
internal object LoadingComposables {
    /** 「加载中」占位。 */
    val loadingOverlay: @Composable () -> Unit = {
        LoadingIndicator(text = "加载中", modifier = Modifier.height(64.dp))
    }
}
