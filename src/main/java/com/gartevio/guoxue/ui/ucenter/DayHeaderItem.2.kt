/*
 * Draws a schedule day heading: the day text in the serif ink style, followed by a thin rule that
 * fills the rest of the row.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
private fun DayHeaderItem(day: String) {
    // The 12dp spacing separates the text from the rule, and vertical centering puts the 1dp line
    // level with the middle of the text.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            day,
            color = ColorPalette.ink,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTypography.serifFamily
        )
        // A Row measures unweighted children first, so the text keeps its natural width and
        // weight(1f) gives the line all the width left over.
        Box(
            Modifier
                .weight(1f)
                .height(1.dp)
                .background(Color(0xFFE6DDCC))
        )
    }
}
