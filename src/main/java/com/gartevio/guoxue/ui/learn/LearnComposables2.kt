/*
 * Holds a stored composable lambda that renders HintTextContent.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable

object LearnComposables2 {
    val lambda1: @Composable () -> Unit = {
        HintTextContent()
    }
}
