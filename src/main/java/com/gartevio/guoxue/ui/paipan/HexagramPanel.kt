/*
 * Draws a three-column hexagram table from a JSON result, under a shared header. The columns are
 * the main, "hu" and "bian" hexagrams, each with its name, a bracketed label and a stack of lines.
 * Line data comes from meihua.lines, where every row is an int array holding one value per column,
 * so column i reads index i of each row. Columns after the first stay blank unless a bian object
 * exists and the first row has three values. drawYinYangLine turns each int into a solid or broken
 * bar with an optional change mark.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.gartevio.guoxue.data.CourseUtils
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

object HexagramPanel {
    @Composable
    fun HexagramDetail(
        root: JsonObject,
        title: String,
    ) {
        // The scale converts design units into dp and sp, so the table's sizes follow the same
        // design grid as the header.
        val scale = rememberDesignScale()
        // The header draws from the same root and title before the table, so it always sits above
        // it.
        ChartHeaderBlock(root, title)
        val tabs =
            listOf(
                "【主卦】" to CourseUtils.getObj(root, "zhu"),
                "【互卦】" to CourseUtils.getObj(root, "hu"),
                "【变卦】" to CourseUtils.getObj(root, "bian"),
            )
        val lines = CourseUtils.getArr(CourseUtils.getObj(root, "meihua"), "lines")
        // Each element must be a JSON array of numbers; any other element or entry makes these
        // Gson accessors throw.
        val lineValues = lines.map { l -> l.asJsonArray.map { it.asInt } }
        // Only the first column is filled unless a changed hexagram is present
        val hasBian =
            CourseUtils.getObj(root, "bian") != null && lineValues.firstOrNull()?.size == 3
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = scale.dp(10))
                    .background(ColorPalette.cardBackground, RoundedCornerShape(scale.dp(6)))
                    .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(scale.dp(6)))
                    .padding(vertical = scale.dp(18), horizontal = scale.dp(6)),
            verticalAlignment = Alignment.Top,
        ) {
            tabs.forEachIndexed { i, (label, hexagram) ->
                val show = i == 0 || hasBian
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // An empty string is still laid out as a Text, so blank columns keep the same
                    // vertical spacing as the first column.
                    Text(
                        if (show) CourseUtils.getStr(hexagram, "name") else "",
                        fontSize = scale.sp(16),
                        color = ColorPalette.primary,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = AppTypography.sansFamily,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                    Text(
                        if (show) label else "",
                        modifier = Modifier.padding(vertical = scale.dp(10)),
                        fontSize = scale.sp(14),
                        color = ColorPalette.primary,
                        fontFamily = AppTypography.sansFamily,
                        textAlign = TextAlign.Center,
                    )
                    // Rows are drawn top to bottom in array order, and each row always gets a
                    // fixed-height Box even when nothing is drawn in it. This keeps the three
                    // columns' lines level with each other.
                    lineValues.forEach { arr ->
                        val v = arr.getOrNull(i)
                        Box(
                            modifier = Modifier.padding(top = scale.dp(6)).height(scale.dp(16)),
                            contentAlignment = Alignment.Center,
                        ) {
                            if (show && v != null) {
                                drawYinYangLine(v)
                            }
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(scale.dp(10)))
    }

    @Composable
    fun drawYinYangLine(value: Int) {
        val scale = rememberDesignScale()
        // 1 and 3 draw a solid line; 3 and above are marked as changing
        val yang = value == 1 || value == 3
        // Traced values: 1 gives a plain solid bar, 2 a plain broken bar, 3 a solid bar with ○,
        // and 4 a broken bar with ×. Values of 5 or more draw broken with ×, and 0 or negatives
        // draw a plain broken bar.
        val isChanging = value >= 3
        Row(verticalAlignment = Alignment.CenterVertically) {
            // This 16-unit lead mirrors the 16-unit mark slot on the right, so the bar stays
            // centred in its column whether or not a mark is shown.
            Spacer(modifier = Modifier.width(scale.dp(16)))
            if (yang) {
                Box(
                    modifier =
                        Modifier
                            .width(scale.dp(40))
                            .height(scale.dp(10))
                            .background(ColorPalette.ink, RectangleShape)
                )
            } else {
                // Two 16-unit halves plus the 8-unit gap add up to 40, the solid bar's width, so
                // both line kinds line up.
                Row {
                    Box(
                        modifier =
                            Modifier
                                .width(scale.dp(16))
                                .height(scale.dp(10))
                                .background(ColorPalette.ink, RectangleShape)
                    )
                    Spacer(modifier = Modifier.width(scale.dp(8)))
                    Box(
                        modifier =
                            Modifier
                                .width(scale.dp(16))
                                .height(scale.dp(10))
                                .background(ColorPalette.ink, RectangleShape)
                    )
                }
            }
            // The mark Text is emitted even when empty, so its fixed width always holds the bar in
            // place.
            val mark = if (isChanging) (if (yang) "○" else "×") else ""
            Text(
                text = mark,
                modifier = Modifier.width(scale.dp(16)).padding(start = scale.dp(4)),
                fontSize = scale.sp(12),
                color = ColorPalette.primary,
                fontFamily = AppTypography.sansFamily,
                lineHeight = scale.sp(14),
                maxLines = 1,
                style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    }
}
