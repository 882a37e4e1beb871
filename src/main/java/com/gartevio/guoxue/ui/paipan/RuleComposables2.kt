/*
 * Supplies a shared close-button label slot for RowScope button content, drawn in the palette's
 * primary colour.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 「关闭」按钮的文案。 */
internal object RuleComposables2 {
    val CloseButton: @Composable RowScope.() -> Unit = {
        Text("关闭", color = ColorPalette.primary)
    }
}
