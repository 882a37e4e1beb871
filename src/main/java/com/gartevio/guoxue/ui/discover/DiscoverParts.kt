/*
 * Small pieces the discover screens share: the page background colours of the teacher tab and
 * teacher home page, the cover thumbnail used by the teacher page's rows (a cover image, or a
 * warm gradient with the title's first character when there is none), and the accent mark drawn
 * before section titles.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/** 名师 tab 的页面底色。 */
val DiscoverBackground: Color = ColorPalette.Page

/** 名师主页的页面底色，头像描边也用它。 */
val MingshiPageBackground: Color = ColorPalette.Page

/** 无封面时按序号轮换的底色渐变。 */
private val ThumbGradients = listOf(
    Color(0xFF5A4534) to Color(0xFF2A1F16),
    Color(0xFF8F2C22) to Color(0xFF5E1C15),
    Color(0xFF3C6E5E) to Color(0xFF22443A),
    Color(0xFFB08842) to Color(0xFF6E5226),
)

/**
 * 封面缩略图：有封面时裁切铺满，否则用按 [index] 轮换的渐变底加标题首字。[overlay] 画在最上层，
 * 例如角标。
 */
@Composable
fun MingshiThumb(
    title: String,
    cover: String,
    index: Int,
    width: Dp,
    height: Dp,
    radius: Dp,
    glyphSize: Float,
    overlay: @Composable BoxScope.() -> Unit = {},
) {
    val url = ApiUrls.resolveMediaUrl(cover)
    val (top, bottom) = ThumbGradients[Math.floorMod(index, ThumbGradients.size)]
    Box(
        Modifier.size(width, height)
            .clip(RoundedCornerShape(radius))
            .background(Brush.linearGradient(listOf(top, bottom))),
        contentAlignment = Alignment.Center,
    ) {
        if (url != null) {
            AsyncImage(url, title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            Text(
                title.firstOrNull()?.toString() ?: "观",
                color = Color(0x40F2D79A),
                fontSize = glyphSize.sp,
                lineHeight = glyphSize.sp,
                fontFamily = GxSerifFamily,
            )
        }
        overlay()
    }
}

/** 区块标题前的强调竖条。 */
@Composable
fun SectionMark(color: Color) {
    Box(Modifier.width(4.dp).height(16.dp).clip(RoundedCornerShape(2.dp)).background(color))
}

/** 区块标题前的强调竖条，尺寸随设计稿缩放。 */
@Composable
fun SectionMark(scale: DensityScale) {
    Box(
        Modifier.width(scale.dp(4)).height(scale.dp(16))
            .clip(RoundedCornerShape(scale.dp(2)))
            .background(ColorPalette.Primary),
    )
}

/**
 * Turns milliseconds into zero-padded minutes and seconds: 125000 becomes 125 s and "02:05", while
 * 3725000 becomes "62:05" because minutes are never carried into hours.
 */
fun formatDuration(ms: Long): String {
    // Integer division truncates to whole seconds, and negative values clamp to zero.
    val totalSec = (ms / 1000).coerceAtLeast(0L)
    return "%02d:%02d".format(totalSec / 60, totalSec % 60)
}
