/*
 * Renders label as text in ColorPalette.primary for a button content slot. The RowScope receiver is
 * never used.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.ColorPalette

class LabelText(private val label: String) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Text(label, color = ColorPalette.primary)
    }
}
