/*
 * Holds three composable lambdas, each built once. lambda3 wraps lambda2, which wraps lambda1, and
 * this forms the content chain that MainActivity sets.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.Composable

/** [MainActivity] 界面内容所用的可组合 lambda 单例。 */
object ComposableSingletons {
    val lambda1: @Composable () -> Unit = { ComposableSingletonsLambda1() }

    val lambda2: @Composable () -> Unit = { ComposableSingletonsLambda2() }

    val lambda3: @Composable () -> Unit = { ComposableSingletonsLambda3() }
}
