/*
 * Compose UI for a Bazi chart screen: one composable draws a single note record as a timeline
 * entry, and the other draws the dark header with the chart label, the pillar characters and the
 * joined item names. Both take their sizes from rememberDesignScale, so nearly every dp and sp
 * goes through scale.dp or scale.sp. The one exception is the 1.dp connector width. The record row
 * keeps no state of its own. Edits and deletion go straight back to the caller through
 * onValueChange and onDelete, so the caller owns the records.
 */
@file:JvmName("BaziNotesSectionKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.FortuneLevels
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.ui.theme.BodyFontFamily
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.HeadingFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 记录行: 左侧时间线圆点(非末行时下接虚线), 右侧标题行 + 删除按钮, 下方备注输入框。
 */
@Composable
fun showRecordRow(
    record: BaziNoteEvent,
    selectionContext: Boolean,
    onValueChange: (String) -> Unit,
    onDelete: () -> Unit,
) {
    // dashPx turns the scaled 3 dp into pixels, because dashPathEffect takes pixel lengths.
    // Because it is also the remember key, the draw lambda is rebuilt only when this pixel value
    // changes.
    val scale = rememberDesignScale()
    val dashPx = with(LocalDensity.current) { scale.dp(3).toPx() }

    // IntrinsicSize.Min makes the row as tall as the minimum intrinsic height of its tallest
    // child. This gives the timeline column's fillMaxHeight, and the weighted dashed box inside
    // it, a real height that matches the text column instead of an unbounded one.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
    ) {
        // 时间线列
        Column(
            modifier =
                Modifier
                    .width(scale.dp(22))
                    .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 13 dp pale disc holds a centred 9 dp gold disc, which leaves a 2 dp ring on each
            // side. The 5 dp top padding moves the whole dot down.
            Box(
                modifier =
                    Modifier
                        .padding(top = scale.dp(5))
                        .size(scale.dp(13))
                        .clip(CircleShape)
                        .background(Color(0xFFF6E8CC)),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    Modifier
                        .size(scale.dp(9))
                        .clip(CircleShape)
                        .background(ColorPalette.gold()),
                )
            }
            // When selectionContext is true, the column holds only the dot and no connector is
            // drawn below it.
            if (!selectionContext) {
                // 连到下一行的竖向虚线
                Box(
                    Modifier
                        .padding(vertical = scale.dp(3))
                        .width(1.dp)
                        .weight(1f)
                        .drawBehind(
                            remember<DrawScope.() -> Unit>(dashPx) {
                                {
                                    // The line runs down the horizontal centre of the 1 dp box,
                                    // and its stroke is as wide as the box. The dash pattern
                                    // alternates dashPx on and dashPx off. weight(1f) gives the
                                    // box all the height left under the dot and the 3 dp vertical
                                    // padding.
                                    drawLine(
                                        color = Color.LightGray,
                                        start = Offset(size.width / 2, 0f),
                                        end = Offset(size.width / 2, size.height),
                                        strokeWidth = size.width,
                                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, dashPx)),
                                    )
                                }
                            },
                        ),
                )
            }
        }

        // The text column takes the remaining width. Its 16 dp bottom padding counts toward the
        // row height, so the dashed line also spans that gap.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(start = scale.dp(10), bottom = scale.dp(16)),
            verticalArrangement = Arrangement.spacedBy(scale.dp(7)),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // title is shown through toString(), so any type it has appears in its string
                // form. mark follows in the same heading style.
                Text(
                    text = record.title.toString(),
                    color = ColorPalette.ink(),
                    fontSize = scale.sp(15.5f),
                    fontWeight = FontWeight.Medium,
                    fontFamily = HeadingFontFamily,
                )
                Text(
                    text = record.mark,
                    color = ColorPalette.ink(),
                    fontSize = scale.sp(15.5f),
                    fontWeight = FontWeight.Medium,
                    fontFamily = HeadingFontFamily,
                )
                // 标签颜色按标签取
                Text(
                    text = "【" + record.mark + "】",
                    color = Color(FortuneLevels.getLevelColor(record.mark)),
                    fontSize = scale.sp(14f),
                    fontFamily = BodyFontFamily,
                )
                // A weighted child makes the row use the full available width, so this spacer
                // pushes the delete icon to the right edge.
                Spacer(Modifier.weight(1f))
                // Tapping calls onDelete directly, with no confirmation step here. The clickable
                // area is only the 15 dp icon.
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "删除",
                    modifier =
                        Modifier
                            .size(scale.dp(15))
                            .clickable(onClick = onDelete),
                    tint = ColorPalette.textWeak,
                )
            }
            // Passes record.note, the placeholder 请输入, 13.5f and scale.dp(20) to NoteTextField,
            // and forwards onValueChange unchanged.
            NoteTextField(record.note, "请输入", 13.5f, scale.dp(20), onValueChange)
        }
    }
}

/**
 * 命盘头部: 乾造/坤造标签 + 四柱干支, 下方为以 " · " 连接的条目名称。
 */
@Composable
fun BaziPillarsHeader(
    content: BaziContent,
    params: BaziParams,
) {
    val scale = rememberDesignScale()
    // The background is applied before the padding, so the vertical gradient from the fixed dark
    // colour to inkDeep also fills the 16 dp padding area.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color(0xFF2C2823), ColorPalette.inkDeep())))
                .padding(scale.dp(16)),
        verticalArrangement = Arrangement.spacedBy(scale.dp(9)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(scale.dp(16)),
            verticalAlignment = Alignment.Top,
        ) {
            // The label is 乾造 for male and 坤造 otherwise.
            val label = if (params.isMale) "乾造" else "坤造"
            Text(
                text = label,
                modifier = Modifier.padding(top = scale.dp(5)),
                color = ColorPalette.gold(),
                fontSize = scale.sp(13f),
                fontFamily = HeadingFontFamily,
            )
            // Each pair is destructured into stem and branch and shown as a two-line column, in
            // list order, to the right of the label.
            val pillars = pillarPairs(content)
            pillars.forEachIndexed { index, (stem, branch) ->
                // 只有最后一柱受 hideHour 影响
                val isLast = index == pillars.lastIndex
                // Both characters of a pillar get the same flag. With four pillars and hideHour
                // true, indices 0 to 2 pass false and index 3 passes true. With hideHour false,
                // every pillar passes false.
                val stemText = GanZhiCalendar.maskIfHidden(stem, params.isHourUnknown && isLast)
                val branchText = GanZhiCalendar.maskIfHidden(branch, params.isHourUnknown && isLast)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stemText,
                        color = ColorPalette.paper(),
                        fontSize = scale.sp(22f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = HeadingFontFamily,
                    )
                    Text(
                        text = branchText,
                        color = ColorPalette.paper(),
                        fontSize = scale.sp(22f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = HeadingFontFamily,
                    )
                }
            }
        }
        // Items with a null name are dropped before joining, so no empty separators appear: names
        // A, null, B give "A · B". An empty list gives an empty string, and long text is limited
        // to three centred lines.
        Text(
            text = content.nongli.orEmpty().filterNotNull().joinToString(" · "),
            color = Color.White.copy(alpha = 0.45f),
            fontSize = scale.sp(10.5f),
            fontFamily = BodyFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
    }
}

/** The four pillars of the chart (year, month, day, hour) split into stem and branch. */
fun pillarPairs(content: BaziContent): List<Pair<String, String>> =
    listOf(content.ganzhi?.ganzhiYear, content.ganzhi?.ganzhiMonth, content.ganzhi?.ganzhiDay, content.ganzhi?.ganzhiHour)
        .map { (it ?: "").take(1) to (it ?: "").drop(1) }
