/*
 * Calls AppRoot.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.Composable

object ComposableSingletonsLambda1 {
    @Composable
    operator fun invoke() {
        AppRoot()
    }
}
