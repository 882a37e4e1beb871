/*
 * Renders a "继续答题" (continue answering) text button. Its click handler is a SettingsToggleTask
 * bound to showExitConfirm, built once through remember without keys and kept across
 * recompositions.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.SettingsToggleTask

class ExitConfirmDialogContent(
    private val showExitConfirm: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val onClick = remember { SettingsToggleTask(7, showExitConfirm) }
        TextButton(onClick = onClick::invoke) { Text("继续答题") }
    }
}
