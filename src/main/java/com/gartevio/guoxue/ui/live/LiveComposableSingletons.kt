/*
 * Holds one shared composable lambda that emits nothing when invoked.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable

internal object LiveComposableSingletons {
    // 空的可组合内容
    val lambda1: @Composable () -> Unit = {}
}
