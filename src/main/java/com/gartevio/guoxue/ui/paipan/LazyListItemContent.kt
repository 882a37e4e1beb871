/*
 * Draws one selectable yuejiang option in a lazy list: a rounded box whose fill and border depend
 * on whether its label equals the shared selection. The text is coloured by the five-element
 * colour of the label's first character. Clicking makes this label the selection, which recomposes
 * every item that reads it.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.FiveElementColors

/** 月将选项，点击后选中 */
internal class LazyListItemContent(
    private val items: List<Pair<String, Any?>>,
    private val D: DensityScale,
    private val line: Color,
    private val yuejiang: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within items, and only the pair's first value is used.
        val item = items[index]
        val label = item.first
        // Selection compares label strings, so items sharing a label would all show as selected.
        val sel = yuejiang.value == label
        val bg = if (sel) ColorPalette.primary else Color.Unspecified
        val border = if (sel) ColorPalette.primary else line
        val shape = RoundedCornerShape(D.toPxFloat(10))
        val row_mdy = Modifier
            .height(D.toPxFloat(44))
            .background(bg, shape)
            .border(1.5.dp, border, shape)
            .clickable(onClick = SetYuejiangAction(yuejiang, label))
        // 取首字
        val ganZhi = label
        // 用五行取色
        val ganColor = Color(FiveElementColors.elementColor(ganZhi.first()))
        val gdf = ganColor
        // A selected item uses the fixed colour in place of its element colour.
        val text_col = if (sel) Color.White else gdf
        val align = Alignment.Center
        val propagateMinConstraints = false
        Box(
            modifier = row_mdy,
            contentAlignment = align,
            propagateMinConstraints = propagateMinConstraints
        ) {
            Text(
                text = label,
                color = text_col,
                fontSize = D.toPxPacked(18),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.serifFamily
            )
        }
    }
}
