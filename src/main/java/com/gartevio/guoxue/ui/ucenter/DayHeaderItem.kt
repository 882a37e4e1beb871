/*
 * Draws the date heading that starts each day's group in the history list: the day label in the
 * title font, followed by a thin rule across the rest of the row. Spacing and text size come from
 * the Dimens passed in, so they scale with the rest of the screen.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.Dimens
import com.gartevio.guoxue.ui.theme.TitleFontFamily

@Composable
internal fun DayHeaderItem(theme: Dimens, day: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(theme.dp(9)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = day,
            color = AppColors.textPrimary,
            fontSize = theme.sp(14.5),
            fontWeight = FontWeight.Medium,
            fontFamily = TitleFontFamily,
        )
        // weight(1f) makes the rule take whatever width the label leaves, so the line gets shorter
        // as the label gets longer.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(Color(0xFFE6DDCC))
        )
    }
}
