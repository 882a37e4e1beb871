/*
 * Renders the given composable content as is, adding no layout.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable

@Composable
private fun ContentWrapper(content: @Composable () -> Unit) {
    content()
}
