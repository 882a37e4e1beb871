/*
 * Calls GxTheme with false and lambda2 as content. MainActivity sets this lambda as its root.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.GxTheme

object ComposableSingletonsLambda3 {
    @Composable
    operator fun invoke() {
        GxTheme(false, ComposableSingletons.lambda2)
    }
}
