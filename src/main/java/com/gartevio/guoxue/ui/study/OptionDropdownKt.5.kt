/*
 * Draws the study tab's top screen, which is a gradient banner above the study menu list. The
 * banner has a faint large character inside a thin ring and a title with a subtitle below it. All
 * sizes pass through rememberDesignScale, so design units become dp or sp for the current screen.
 * StudyScreen measures the banner and the list itself and places the list so that it overlaps the
 * bottom of the banner.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.common.topAligned
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.displayFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.serifFamily

/**
 * These two colors are the start and end stops of the banner gradient, and the brand color is the
 * stop at 70 percent.
 */
private val BannerFallback = Color(0xFF8F2C22)
private val BannerEnd = Color(0xFFA83228)

/** 渐变横幅：右上角圆环中的“学”大字 + 「学习中心」主标题与副标题. */
@Composable
fun StudyBanner() {
    // The scale converts design units into dimensions, so px(26) here gives a Dp and sp(112) gives
    // a font size.
    val scale = rememberDesignScale()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawGradientBackground(
                135f,
                0f to BannerFallback,
                0.7f to ColorPalette.BrandPrimary,
                1f to BannerEnd,
            ),
    ) {
        // 右上角圆环中的“学”字，部分移出右边缘
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .topAligned()
                .padding(top = scale.px(26))
                .offset(x = scale.px(26))
                .size(scale.px(156))
                .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The text is drawn at about 8.5 percent white, so it shows as a watermark behind the
            // title and not as readable content.
            Text(
                text = "学",
                color = Color.White.copy(alpha = 0.085f),
                fontSize = scale.sp(112),
                fontFamily = displayFamily,
            )
        }

        // 主副标题
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = scale.px(18), end = scale.px(18), bottom = scale.px(30)),
        ) {
            // These two spacers together push the title 35 design units below the status bar
            // inset.
            Spacer(modifier = Modifier.height(scale.px(27)))
            Spacer(modifier = Modifier.height(scale.px(8)))
            Box(
                modifier = Modifier.heightIn(min = scale.px(33)),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = "学习中心",
                    color = Color.White,
                    fontSize = scale.sp(23),
                    fontWeight = FontWeight.Bold,
                    fontFamily = serifFamily,
                )
            }
            Spacer(modifier = Modifier.height(scale.px(7)))
            Box(
                modifier = Modifier.heightIn(min = scale.px(16)),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = "线上课程 · 线下班级 · 直播 · 题库",
                    color = Color.White.copy(alpha = 0.75f),
                    fontSize = scale.sp(11.5),
                )
            }
        }
    }
}

/** 学习 Tab 入口组合 — 使用 Layout 让菜单列表向上覆盖横幅 18*scale. */
@Composable
fun StudyScreen(navigator: NavActions) {
    val scale = rememberDesignScale()
    Layout(
        content = {
            StudyBanner()
            StudyMenuList(navigator)
        },
        modifier = Modifier.fillMaxWidth(),
    ) { measurables, constraints ->
        val bannerPlaceable = measurables[0].measure(constraints)
        // The list gets the same constraints as the banner, so its height does not account for the
        // overlap.
        val listPlaceable = measurables[1].measure(constraints)
        // The overlap is 18 design units rounded to whole pixels, so at a scale giving 3 pixels
        // per unit it is 54 pixels.
        val overlapPx = scale.px(18).roundToPx()
        // With a 300 pixel banner, a 900 pixel list and a 54 pixel overlap, the total height is
        // 1146 pixels.
        val totalHeight = bannerPlaceable.height + listPlaceable.height - overlapPx
        // The height is clamped at zero in case the overlap is larger than both children combined.
        val height = if (totalHeight >= 0) totalHeight else 0
        layout(constraints.maxWidth, height) {
            // The banner is placed first, so the list is drawn above it where the two overlap.
            bannerPlaceable.place(0, 0)
            // In the example above, the list starts at y equal to 246 and covers the last 54
            // pixels of the banner.
            listPlaceable.place(0, bannerPlaceable.height - overlapPx)
        }
    }
}
