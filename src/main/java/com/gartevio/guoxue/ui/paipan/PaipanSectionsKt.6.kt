/*
 * Builds two Compose sections of a bazi chart screen: a labelled list of relation groups and a row
 * of element-state tags. showPillarSection filters the suiyun relations through PillarCalc and the
 * yuanju relations through WeightCalculator. For each of eight categories it passes the label, the
 * full joined text and a second joined text from the exclude helpers, which are given the extra
 * pillar, to makePair. It then renders each resulting pair as a fixed-width label beside its text.
 * showTagRow colors each wangshuai tag from the shared element palette or from its own table,
 * depending on the state.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun showPillarSection(content: BaziContent, showExtra: Boolean) {
    // The same scale drives every dp size and font size below, so both sections resize together.
    val scale = rememberDesignScale()
    // Suiyun is filtered by the WeightCalculator.enabled set, while yuanju is resolved from the
    // whole content object.
    val filteredSuiyun = PillarCalc.filterGroup(content.relations?.suiyun, WeightCalculator.enabled)
    val filteredYuanju = WeightCalculator.resolveEnabledGroup(content)
    // The extra pillar only counts when both its stem and its branch are known.
    val hourPair = if (showExtra) {
        // Only the first pair from ganZhiPairs is considered, and an empty list also yields null.
        // When showExtra is false, every exclude helper below receives null.
        ganZhiPairs(content).firstOrNull()?.takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }
    } else {
        null
    }

    // Produces one entry per PillarType in enum order, with null where sizhu is missing or lacks
    // that pillar, so the list size always equals the number of entries.
    val yearGz = PillarType.entries.map { content.pro?.sizhu?.find(it)?.gz }
    // For example, a pair of "甲" and "子" gives "甲子", and a null pair gives null.
    val hourGz = hourPair?.let { "${it.first}${it.second}" }
    val yZhan = joinNonBlank(filteredSuiyun?.gan?.map { it.text })
    val yDi = pair("岁运天干", yZhan, joinNonBlank(excludeFirstPart(filteredSuiyun?.gan, hourPair).map { it.text }))
    val sZhan = joinNonBlank(filteredSuiyun?.zhi?.map { it.text })
    val sDi = pair("岁运地支", sZhan, joinNonBlank(excludeSecondPart(filteredSuiyun?.zhi, hourPair).map { it.text }))
    val wZhan = joinNonBlank(filteredSuiyun?.zhu?.map { it.text })
    val wDi = pair("岁运整柱", wZhan, joinNonBlank(excludeCombined(filteredSuiyun?.zhu, hourPair).map { it.text }))
    val ytZhan = joinNonBlank(filteredYuanju?.gan?.map { it.text })
    val ytDi = pair("原局天干", ytZhan, joinNonBlank(excludeFirstPart(filteredYuanju?.gan, hourPair).map { it.text }))
    val ydZhan = joinNonBlank(filteredYuanju?.zhi?.map { it.text })
    val ydDi = pair("原局地支", ydZhan, joinNonBlank(excludeSecondPart(filteredYuanju?.zhi, hourPair).map { it.text }))
    // Only the yuanju whole-pillar row adds pillarRelations results. The first text passes null as
    // the extra pillar, and the second passes hourGz.
    val ywZhan = joinNonBlank((filteredYuanju?.zhu?.map { it.text } ?: emptyList()) + PillarCalc.pillarRelations(null, yearGz))
    val ywDi = pair(
        "原局整柱",
        ywZhan,
        joinNonBlank(excludeCombined(filteredYuanju?.zhu, hourPair).map { it.text } + PillarCalc.pillarRelations(hourGz, yearGz)),
    )
    val ycZhan = joinNonBlank(filteredSuiyun?.ju?.map { it.text })
    // The two 成局 rows hand the showExtra flag to excludeHourly instead of hourPair.
    val ycDi = pair("岁运成局", ycZhan, joinNonBlank(excludeHourly(filteredSuiyun?.ju, showExtra).map { it.text }))
    val yjZhan = joinNonBlank(filteredYuanju?.ju?.map { it.text })
    val yjDi = pair("原局成局", yjZhan, joinNonBlank(excludeHourly(filteredYuanju?.ju, showExtra).map { it.text }))
    // This order fixes the top-to-bottom order of the rows on screen.
    val cells = listOfNotNull(yDi, sDi, wDi, ytDi, ydDi, ywDi, ycDi, yjDi)

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(14)),
        verticalArrangement = Arrangement.spacedBy(scale.dp(6)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each cell's first part goes in the 56-unit weak-colored column and its second part wraps
        // beside it, aligned to the top.
        for (cell in cells) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = cell.first,
                    modifier = Modifier.width(scale.dp(56)),
                    color = ColorPalette.textWeak,
                    fontSize = scale.toPxPacked(11.0f),
                    fontFamily = AppTypography.sansFamily,
                )
                Text(
                    text = cell.second,
                    color = ColorPalette.textPrimary,
                    fontSize = scale.toPxPacked(11.0f),
                    fontFamily = AppTypography.sansFamily,
                )
            }
        }
    }
}

// Joins the non-empty entries, skipping nulls, with a full-width bar as separator.
fun joinNonBlank(list: List<String?>?): String {
    // For example, [null, "", "a", "b"] gives "a ｜ b", and a null list gives an empty string.
    return (list ?: emptyList()).filterNotNull().filter { it.length > 0 }.joinToString(" ｜ ")
}

@Composable
fun showTagRow(content: BaziContent) {
    val scale = rememberDesignScale()
    // The background gradient runs from a fixed ARGB color to ColorPalette.fillDisabled.
    val b0 = Brush.linearGradient(listOf(Color(4282004781L), ColorPalette.fillDisabled))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(12))
            .clip(RoundedCornerShape(scale.dp(10)))
            .background(b0)
            .padding(vertical = scale.dp(9)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null wangshuai list draws an empty tinted bar. Each tag gets weight 1, so the tags
        // split the width equally.
        for (wangshuai in content.wangshuai ?: emptyList()) {
            // Null fields become empty strings, so an entry missing its element falls into the
            // else color below.
            val element = wangshuai.el ?: ""
            val state = wangshuai.state ?: ""
            val tagText = element + state
            // The states 旺 and 相 use the shared element palette, and every other state, including
            // an empty one, uses the table below.
            val tagColor = if (state == "旺" || state == "相") {
                FiveElementColors.colorOfElement(element)
            } else {
                when (element) {
                    "金" -> 4292066958L
                    "木" -> 4287605135L
                    "水" -> 4287604410L
                    "火" -> 4291850591L
                    "土" -> 4291342990L
                    else -> 4289240716L
                }
            }
            Text(
                text = tagText,
                modifier = Modifier.weight(1.0f, fill = true),
                color = Color(tagColor),
                fontSize = scale.toPxPacked(12.0f),
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.sansFamily,
                letterSpacing = 0.6.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// Fills the remaining row space when no width is given, otherwise uses the fixed width.
fun modifierWithOptionalWeight(scope: RowScope, desiredWidth: Dp?): Modifier = with(scope) {
    // For example, null makes the item share the leftover row width, while 40.dp makes it exactly
    // 40 dp wide.
    if (desiredWidth == null) Modifier.weight(1.0f, fill = true) else Modifier.width(desiredWidth)
}
