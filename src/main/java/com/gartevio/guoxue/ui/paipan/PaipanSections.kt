/*
 * Builds two Compose blocks for the paipan screen: a row of two pill-shaped action buttons, and a
 * pillar section. The pillar section puts a fixed-width title column beside a horizontally
 * scrolling row of item cards, then adds optional info rows. Every size goes through
 * rememberDesignScale, so dp and sp values scale together. PillarSection creates one scroll state
 * and passes it to its card row and to each info row it draws.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.TermNameMapper
import com.gartevio.guoxue.ui.theme.AccentFontFamily
import com.gartevio.guoxue.ui.theme.BodyFontFamily
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

private const val COL_LIUNIAN = "流年"
private const val COL_LIUYUE = "流月"

/**
 * Holds no state and only forwards each button's click to its callback; the Row's horizontal
 * padding and spacing frame both buttons.
 */
@Composable
fun ActionsSection(
    onFontVer1Click: () -> Unit,
    onFontVer2Click: () -> Unit
) {
    val scale = rememberDesignScale()
    // 两个操作按钮
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.toDp(14))
            .padding(bottom = scale.toDp(12)),
        horizontalArrangement = Arrangement.spacedBy(scale.toDp(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets this button take the width left after the fixed second button and the
        // 10-unit gap. The corner radius of 19 is half the 38 height, so the ends are fully round.
        // Clipping comes before background so the fill follows the rounded shape, and the border
        // reuses that shape.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(scale.toDp(38))
                .clip(RoundedCornerShape(scale.toDp(19)))
                .background(PaipanColors.buttonBackground)
                .border(1.dp, PaipanColors.buttonBorder, RoundedCornerShape(scale.toDp(19)))
                .clickable { onFontVer1Click() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "智能干支图示 ›",
                color = ColorPalette.textSecondary,
                fontSize = scale.toSp(13f),
                fontFamily = AccentFontFamily
            )
        }
        // Uses a fixed width and the same half-height radius, with an accent fill and no border.
        Box(
            modifier = Modifier
                .width(scale.toDp(100))
                .height(scale.toDp(38))
                .clip(RoundedCornerShape(scale.toDp(19)))
                .background(ColorPalette.accent)
                .clickable { onFontVer2Click() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "AI 解盘 ›",
                color = ColorPalette.onAccent,
                fontSize = scale.toSp(13f),
                fontFamily = AccentFontFamily
            )
        }
    }
}

/**
 * Callers control visibility through showXingYun and showYaYun, and onPickerChange defaults to a
 * no-op.
 */
@Composable
fun PillarSection(
    title: String,
    items: List<PaipanItem>,
    onItemClick: (PaipanItem) -> Unit,
    showXingYun: Boolean = true,
    showYaYun: Boolean = false,
    onPickerChange: (PaipanItem) -> Unit = {},
    scrollable: Boolean = true
) {
    val scale = rememberDesignScale()
    // 只有任一柱有内容且允许显示时才显示对应行
    val hasXingYunRow = items.any { it.xingYun.length > 0 } && showXingYun
    val hasYaYunRow = items.any { it.yaYun.length > 0 } && showYaYun
    // This state is remembered across recompositions and passed to the card row and to each
    // PillarInfoRow.
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.fillMaxWidth()) {
        // IntrinsicSize.Min sizes the row to its tallest child, which lets the title column's
        // fillMaxHeight match the cards instead of growing without bound.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // 左侧标题列
            Column(
                modifier = Modifier
                    .width(scale.toDp(34))
                    .fillMaxHeight()
                    .background(PaipanColors.headerBackground),
                verticalArrangement = Arrangement.spacedBy(scale.toDp(5), Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    color = ColorPalette.textSecondary,
                    fontSize = scale.toSp(11f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = BodyFontFamily
                )
            }

            // Items
            Row(
                modifier = Modifier
                    .weight(1f)
                    .then(if (scrollable) Modifier.horizontalScroll(scrollState) else Modifier)
                    .padding(horizontal = scale.toDp(7), vertical = scale.toDp(4))
            ) {
                // Cards appear in list order, and each one receives both callbacks.
                items.forEach { item ->
                    PaipanItemCard(item, onItemClick, onPickerChange)
                }
            }
        }

        // A thin divider comes before each optional info row.
        if (hasXingYunRow) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(PaipanColors.divider)
            )
            PillarInfoRow("星运", items, scrollState) { it.xingYun }
        }

        if (hasYaYunRow) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(PaipanColors.divider)
            )
            PillarInfoRow("压运", items, scrollState) { it.yaYun }
        }

        // Always drawn, and uses sectionDivider rather than divider to mark the end of the
        // section.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(PaipanColors.sectionDivider)
        )
    }
}

/**
 * The detail rows' form (PaipanDetail): a click reports the cell's year as text, or its month index
 * to onItemClick where both are given. scrollable turns the row's horizontal scrolling on or off.
 */
@Composable
fun PillarSection(
    title: String,
    items: List<PaipanItem>,
    onPillarClick: (String) -> Unit,
    scrollable: Boolean = true,
    highlight: Boolean = true,
    onItemClick: ((Int) -> Unit)? = null
) {
    PillarSection(title, items, { item: PaipanItem ->
        val index = item.liuyueIndex
        if (onItemClick != null && index != null) onItemClick(index) else onPillarClick(item.liuNianYear?.toString().orEmpty())
    }, scrollable = scrollable)
}

/** One cell: year or label, age, stem and branch in their element colors, ten-god marks, shensha and time lines. */
@Composable
fun PaipanItemCard(
    item: PaipanItem,
    onItemClick: (PaipanItem) -> Unit,
    onPickerChange: (PaipanItem) -> Unit
) {
    val scale = rememberDesignScale()
    Column(
        modifier = Modifier
            .width(scale.toDp(44))
            .clip(RoundedCornerShape(scale.toDp(5)))
            .background(if (item.highlight) PaipanColors.selectedBg else Color.Transparent)
            .clickable { onItemClick(item) }
            .padding(vertical = scale.toDp(2)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val small = scale.toSp(9f)
        Text(item.sui, color = ColorPalette.textSecondary, fontSize = small, fontFamily = BodyFontFamily)
        if (item.ageRange.isNotEmpty()) Text(item.ageRange, color = ColorPalette.textSecondary, fontSize = small, fontFamily = BodyFontFamily)
        Text(item.gan + TermNameMapper.mapTerm(item.qi), color = Color(FiveElementColors.colorOf(item.gan)), fontSize = scale.toSp(15f), fontFamily = AccentFontFamily)
        Text(item.zhi + TermNameMapper.mapTerm(item.jie), color = Color(FiveElementColors.colorOf(item.zhi)), fontSize = scale.toSp(15f), fontFamily = AccentFontFamily)
        listOf(item.zhuSha, item.shenshaDisplay, item.zhu, item.zhuExtra).filter { it.isNotEmpty() }.forEach {
            Text(it, color = ColorPalette.textSecondary, fontSize = small, fontFamily = BodyFontFamily)
        }
    }
}

/** A labelled row of one text per item, scrolled with the cards above it through the shared state. */
@Composable
fun PillarInfoRow(
    label: String,
    items: List<PaipanItem>,
    scrollState: ScrollState,
    text: (PaipanItem) -> String
) {
    val scale = rememberDesignScale()
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            modifier = Modifier.width(scale.toDp(34)).background(PaipanColors.headerBackground),
            color = ColorPalette.textSecondary,
            fontSize = scale.toSp(10f),
            fontFamily = BodyFontFamily,
            textAlign = TextAlign.Center
        )
        Row(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(scrollState)
                .padding(horizontal = scale.toDp(7), vertical = scale.toDp(2))
        ) {
            items.forEach {
                Text(
                    text(it),
                    modifier = Modifier.width(scale.toDp(44)),
                    color = ColorPalette.textSecondary,
                    fontSize = scale.toSp(9f),
                    fontFamily = BodyFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
