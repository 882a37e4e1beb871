/*
 * Wraps a fixed string as a composable lambda that draws it with Text.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class PlaceholderTextContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text)
    }
}
