/*
 * Holds one shared row-scoped composable that shows the close label in the palette's primary
 * colour, for use as button content.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.ColorPalette

object CloseButtonHolder {
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "关闭",
            color = ColorPalette.primary,
        )
    }
}
