/*
 * Holds a composable lambda as an object; invoking it simply runs that content in the caller's
 * composition.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable

class ThemedContentWrapper(private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        content()
    }
}
