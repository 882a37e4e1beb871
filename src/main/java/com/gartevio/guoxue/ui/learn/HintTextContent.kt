/*
 * Shows the placeholder prompt for a comment input, in small secondary-coloured text.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
internal fun HintTextContent() {
    Text("说点什么…", color = ColorPalette.textSecondary, fontSize = 13.sp)
}
