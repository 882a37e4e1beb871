/*
 * Lays out a hidden-stem card in a column: a fixed hint, then for each entry a divider and a
 * labeled row of title, text and branch.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors

@Composable
internal fun ColumnScope.BirthCardContent(card: PlayerContentKt.Entries) {
    HintText("本盘藏干", false)
    card.entries.forEach { e ->
        DividerLine()
        // The value colour is looked up from the entry title.
        LabeledValue(
            label = e.title,
            value = e.text,
            subtitle = e.zhi,
            valueColor = Color(FiveElementColors.textColor(e.title)),
            valueWeight = FontWeight.Medium,
            valueAppFont = true,
            subtitleColor = ColorPalette.inkSoft,
        )
    }
}
