/*
 * Shows a classroom's intro text, with font size 12.5 and line height 22 both passed through the
 * same scale conversion.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun ClassIntroText(detail: ClassroomDetail, scale: DensityScale) {
    Text(
        text = detail.intro,
        color = ColorPalette.textSecondary,
        fontSize = scale.toPxPacked(12.5),
        lineHeight = scale.toPxPacked(22)
    )
}
