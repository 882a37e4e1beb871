/*
 * Keeps three fixed LazyColumn item lambdas as values of one object, so every use passes the same
 * instance. They are a centered spinner with 40 dp padding, a live-section header with no second
 * argument, and a 24 dp blank spacer.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.discover.SectionHeader
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 首页 LazyColumn 中复用的列表项。
 */
internal object HomeScreenComposables {
    /**
     * 渲染LazyColumn中居中的加载指示器。
     */
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            // No progress value is passed, so the spinner is indeterminate, drawn in the theme's
            // primary color.
            CircularProgressIndicator(
                color = ColorPalette.primary,
            )
        }
    }

    /**
     * 渲染LazyColumn中的直播分区标题。
     */
    val liveItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("示例直播", null)
    }

    /**
     * 渲染LazyColumn中的空白项。
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
}
