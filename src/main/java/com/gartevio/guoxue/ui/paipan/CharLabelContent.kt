/*
 * Draws one character from a list as a large serif label. Its colour comes from
 * FiveElementColors.textColor for that character.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.FiveElementColors

class CharLabelContent(
    private val chars: List<String>,
    private val scale: DensityScale,
) {
    @Composable
    operator fun invoke(index: Int) {
        // An index outside the list gives an empty string. That empty string still goes to
        // textColor and is rendered as an empty Text.
        val char = chars.getOrNull(index) ?: ""
        Text(
            text = char,
            color = Color(FiveElementColors.textColor(char)),
            fontSize = scale.sp(31f),
            fontWeight = FontWeight.Medium,
            fontFamily = AppTypography.serifFamily,
        )
    }
}
