/*
 * Holds two empty composable lambdas with a k_2 receiver, so invoking either draws nothing.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable
import v.k_2

/** 内容为空的 Composable 占位。 */
object LazyItemComposables {
    val mainComposable: @Composable k_2.() -> Unit = @Composable {}
    val actionComposable: @Composable k_2.() -> Unit = @Composable {}
}
