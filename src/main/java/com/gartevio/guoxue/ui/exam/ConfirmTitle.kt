/*
 * Renders the dialog title as 确认 followed by label and a question mark; for example, label X gives
 * "确认X?".
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ConfirmTitle(private val label: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All text settings except the string stay at their defaults.
        Text("确认$label?")
    }
}
