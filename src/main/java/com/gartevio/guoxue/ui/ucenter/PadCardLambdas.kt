/*
 * Supplies the fixed daily-quote block for a card column: a small label with wide letter spacing,
 * a 10dp gap, then one serif quote line.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * padCard 中的每日一句块。
 */
object PadCardLambdas {
    /**
     * Runs in ColumnScope, so the two texts and the spacer stack vertically inside the card's
     * column. The quote text is hard-coded.
     */
    val dailyQuoteCard: @Composable ColumnScope.() -> Unit = {
        Text(
            "每 日 一 句",
            color = ColorPalette.textWeak,
            fontSize = 12.sp,
            letterSpacing = 3.sp,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            "天行有常，不为尧存，不为桀亡。",
            color = ColorPalette.inkCardTop,
            fontSize = 15.sp,
            fontFamily = AppTypography.serifFamily,
            lineHeight = 24.sp,
        )
    }
}
