/*
 * Renders one selectable, tappable cell of a lazy grid from a list of string pairs, tied to two
 * pieces of state owned by the caller. invoke picks the pair at the given index and highlights the
 * cell when its first string equals huoZhi. A tap writes that string into huoZhi and sets
 * showHuoSheet to false. Because every cell reads the same huoZhi, one tap moves the highlight to
 * the tapped cell across the whole grid.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.FiveElementColors

/**
 * items is read by position, so the grid's item count must not exceed items.size.
 */
class CaseItemContent(
    private val items: List<Pair<String, String>>,
    private val d: DensityScale,
    private val line: Color,
    private val huoZhi: MutableState<String>,
    private val showHuoSheet: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The first string is the value that gets stored and shown large; the second is the
        // smaller caption beneath it.
        val (c, en) = items[index]
        // Selection is plain string equality, so two items with the same first string would both
        // highlight.
        val selected = c == huoZhi.value
        Column(
            modifier =
                Modifier
                    .height(d.dp(52))
                    .background(
                        if (selected) ColorPalette.primary else Color.Transparent,
                        RoundedCornerShape(d.dp(10)),
                    )
                    .border(
                        1.5.dp,
                        if (selected) ColorPalette.primary else line,
                        RoundedCornerShape(d.dp(10))
                    )
                    .clickable(
                        onClick =
                            remember(c) {
                                {
                                    // The remembered lambda is keyed on c, so it is rebuilt only
                                    // when the cell's label changes; it reads both states at tap
                                    // time rather than capturing their values.
                                    huoZhi.value = c
                                    showHuoSheet.value = false
                                }
                            },
                    ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The unselected colour comes from the label's first character, so an empty label
            // would make c.first() throw; when selected, white text sits on the primary fill.
            Text(
                text = c,
                color = if (selected) Color.White else Color(FiveElementColors.argbFor(c.first())),
                fontSize = d.sp(18),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.serifFamily,
            )
            // The caption turns white with the main label when selected, and otherwise uses one
            // fixed muted colour.
            Text(
                text = en,
                color = if (selected) Color.White else Color(0xFFA89E8C),
                fontSize = d.sp(10),
                fontFamily = AppTypography.sansFamily,
            )
        }
    }
}
