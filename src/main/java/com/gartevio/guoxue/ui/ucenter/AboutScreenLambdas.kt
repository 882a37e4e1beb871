/*
 * Keeps one reusable grid-item lambda that draws a 10dp-high spacer, which adds vertical space
 * between entries in a lazy grid.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 列表 item 中用作间距的 lambda。
 */
object AboutScreenLambdas {
    val spacerItem: @Composable LazyGridItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }
}
