/*
 * Draws a day heading inside a lazy list item: the day text in ink colour at 16sp, followed by a
 * thin horizontal rule that stretches to the row's end.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.appFontFamily

class DayTitleItem(private val day: String) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = day, color = ColorPalette.ink, fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily())
            // weight(1f) gives the 1dp-high box all the width left after the text and the 12dp
            // gap, so the rule gets shorter as the day string gets longer.
            Box(modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(ColorPalette.border))
        }
    }
}
