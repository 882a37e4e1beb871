/*
 * Builds the study page as a custom Layout with two children: a gradient header with a clipped
 * watermark, title and caller-supplied subtitle, and a rounded card holding a row of five
 * icon-and-label entries. Tapping an entry hands its destination to NavActions.navigate. Each
 * entry's press state comes from its own interaction source and tints that entry's background.
 * Thin vertical separators are drawn behind the row at the boundaries between the equal-width
 * entries.
 */
@file:JvmName("StudyScreenKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.common.withPressFeedback
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/*
 * Study screen: the page header with its gradient title block and the row of
 * tappable tool entries below it.
 */

/**
 * 头部 —— 渐变矩形区 + 标题 + 子标题
 */
@Composable
fun drawHeader(text: String) {
    // clipToBounds matters because the watermark below is pushed 44dp past the end edge and 18dp
    // above the top. Without it the watermark would spill outside the header. The gradient gets
    // three stops at 0, 0.7 and 1.0, with the theme primary in the middle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clipToBounds()
            .drawGradientBackground(
                135.0f,
                0.0f to Color(0xFF8F2C22),
                0.7f to ColorPalette.primary,
                1.0f to Color(0xFFA83228)
            )
    ) {
        // Large faint watermark character, pushed past the top-end corner and clipped
        Text(
            text = "\u5b66",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 44.dp, y = (-18).dp),
            color = Color.White.copy(alpha = 0.085f),
            fontSize = 190.sp,
            fontFamily = AppTypography.displayFamily,
            lineHeight = 190.sp
        )
        // The 32dp side padding matches the menu card's horizontal padding, so the title lines up
        // with the card's left edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 20.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed page title. Only the line beneath it comes from the caller.
            Text(
                text = "\u5b66\u4e60\u4e2d\u5fc3",
                color = Color.White,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.serifFamily
            )
            // Shows the subtitle string passed to drawStudyPage, dimmed to 75% white.
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White.copy(alpha = 0.75f),
                fontSize = 12.5.sp
            )
        }
    }
}

/**
 * 学习中心页：头部 + 工具菜单，由自定义测量策略排布
 */
@Composable
fun drawStudyPage(navHost: NavActions, subtitle: String) {
    // remember keeps one measure-policy reference across recompositions, so Layout is not handed a
    // new policy each time.
    val measurePolicy = remember { TwoItemMeasurePolicy }
    // The policy receives the two children in emission order: header first, menu second. Swapping
    // the two calls swaps which measurable it sees in each position.
    Layout(
        content = {
            drawHeader(subtitle)
            drawMenuList(navHost)
        },
        modifier = Modifier.fillMaxWidth(),
        measurePolicy = measurePolicy
    )
}

/**
 * 工具菜单：横向一排入口（直播课表 / 历史学习 / 错题本 / 我的问答 / 我的缓存）
 */
@Composable
fun drawMenuList(navHost: NavActions) {
    // Built once with no keys. The list holds only icons, labels and destinations, none of which
    // depend on navHost, so it never goes stale.
    val items = remember {
        listOf(
            ToolEntry(
                R.drawable.ic_sc_schedule,
                "\u76f4\u64ad\u8bfe\u8868",
                NavDestination.LiveSchedule
            ),
            ToolEntry(
                R.drawable.ic_sc_history,
                "\u5386\u53f2\u5b66\u4e60",
                NavDestination.StudyHistory
            ),
            ToolEntry(
                R.drawable.ic_sc_mistakes,
                "\u9519\u9898\u672c",
                NavDestination.Mistakes
            ),
            ToolEntry(
                R.drawable.ic_sc_qa,
                "\u6211\u7684\u95ee\u7b54",
                NavDestination.MyQa
            ),
            ToolEntry(
                R.drawable.ic_sc_offline,
                "\u6211\u7684\u7f13\u5b58",
                NavDestination.OfflineCache
            )
        )
    }
    // This one value serves as both the card's corner radius and the row's bottom padding.
    val alpha = 16.0f
    val shape = RoundedCornerShape(alpha.dp)
    // Order matters here. The shadow is drawn before the clip, so it stays visible outside the
    // rounded shape. The clip then bounds the background and the accent strip, and the border is
    // drawn last on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .shadow(
                elevation = 10.dp,
                shape = shape,
                ambientColor = Color(0x663C2D1E),
                spotColor = Color(0x663C2D1E)
            )
            .clip(shape)
            .background(ColorPalette.cardBackground)
            .border(1.dp, ColorPalette.cardBorder, shape),
        contentAlignment = Alignment.TopStart
    ) {
        // Thin accent strip along the top edge of the card
        Box(
            Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(ColorPalette.accentLine)
        )
        // drawBehind comes after the padding, so its size is the inner area the weighted entries
        // share. That keeps the separators on the entry boundaries.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .padding(top = 18.dp, bottom = alpha.dp)
                .drawBehind {
                    // Separators between neighbouring entries
                    val step = size.width / items.size
                    // Starting at 1 draws only between entries. Five items give four lines; for
                    // example, with a 500px width the step is 100 and lines fall at 100, 200, 300
                    // and 400, each spanning 20% to 80% of the row height.
                    for (index in 1 until items.size) {
                        val x = step * index
                        drawLine(
                            color = ColorPalette.cardBorder,
                            start = Offset(x, size.height * 0.2f),
                            end = Offset(x, size.height * 0.8f),
                            strokeWidth = 1f
                        )
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            for (entry in items) {
                // remember in the loop is keyed by call position. The list never changes, so each
                // entry keeps its own interaction source across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                // Shares the source passed to clickable, so it tracks presses on this entry alone.
                val isPressed by interactionSource.collectIsPressedAsState()
                // Every entry has weight 1, so the five share the width equally. The separator
                // step assumes exactly this split.
                Box(
                    modifier = Modifier.weight(1.0f, fill = true),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With indication null there is no ripple. The press tint comes from the
                    // background below, and because it is applied before the padding it covers the
                    // full clickable column.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { navHost.navigate(entry.destination) }
                            )
                            .background(if (isPressed) Color(0xFFFBEFE9) else Color.Transparent)
                            .withPressFeedback()
                            .padding(vertical = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(9.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The label doubles as the icon's content description.
                        Icon(
                            painter = painterResource(entry.icon),
                            contentDescription = entry.label,
                            modifier = Modifier.size(27.dp),
                            tint = ColorPalette.primary
                        )
                        // The label is repeated as visible text under the icon.
                        Text(
                            text = entry.label,
                            color = Color(0xFF3A352D),
                            fontSize = 12.5.sp
                        )
                    }
                }
            }
        }
    }
}
