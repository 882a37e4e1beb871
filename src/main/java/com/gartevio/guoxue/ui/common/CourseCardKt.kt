/*
 * Renders a course summary from a CourseListItem in three layouts: a full-width feature card, a
 * grid card and a horizontal list row. Each layout reads rememberDesignScale once and passes every
 * size through scale.dp or scale.sp, so all dimensions scale together. The cover comes from
 * ApiUrls.resolveMediaUrl; a null result switches to a gradient placeholder showing a glyph from
 * SubjectStyles.forTitle. The grid card and the list row share CourseCover for this, while the
 * feature card draws its own darker variant. All three treat a course as free when isFree is 1 or
 * price is zero or below, and format paid prices with formatPrice.
 */
@file:JvmName("CourseCardKt")

package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DisplayFamily
import com.gartevio.guoxue.ui.theme.SerifFamily
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 通栏课程卡片：16:9 封面 + 角标，下方标题、来源、价格与购买/学习按钮。
 */
@Composable
fun CourseFeatureCard(
    course: CourseListItem,
    label: String = "线上课程",
    onClick: () -> Unit
) {
    // Read once here so that corner radii, padding and font sizes in this card all use the same
    // scale factor.
    val scale = rememberDesignScale()
    // Clip comes before background, border and clickable, so the fill and the press ripple are
    // both confined to the 14-unit rounded shape, and the border is drawn with the same radius.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow()
            .clip(RoundedCornerShape(scale.dp(14)))
            .background(ColorPalette.Card)
            .border(1.dp, ColorPalette.Border, RoundedCornerShape(scale.dp(14)))
            .clickable(onClick = onClick)
    ) {
        // With fillMaxWidth, aspectRatio derives the height from the width: a 320-wide card gets a
        // 180-high cover area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        ) {
            // A null result is the only trigger for the placeholder branch below; any non-null URL
            // is handed straight to Coil.
            val coverUrl = ApiUrls.resolveMediaUrl(course.cover)
            if (coverUrl != null) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = course.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // 无封面时：标签为空则按标题取字
                val glyph = remember(course.title, course.tags) {
                    // isBlank is also true for whitespace-only tags, so those fall back to the
                    // title too. Keying remember on both title and tags means the lookup runs
                    // again only when either one changes.
                    SubjectStyles.forTitle(if (course.tags.isBlank()) course.title else course.tags).label
                }
                // This placeholder uses a dark gradient and a 52-unit glyph, unlike the lighter
                // one in CourseCover.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .gradientBackground(135f, 0f to Color(0xFF3A332B), 1f to ColorPalette.Ink),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = glyph,
                        color = Color(0x80E2C489),
                        fontSize = scale.sp(52),
                        fontFamily = DisplayFamily
                    )
                }
            }
            // Declared after the cover, so the Box draws this badge on top of it. The first
            // padding acts as a margin from the top-left corner because it comes before clip; the
            // second, after the background, is the badge's inner padding.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(scale.dp(8))
                    .clip(RoundedCornerShape(scale.dp(6)))
                    .gradientBackground(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                    .padding(horizontal = scale.dp(9), vertical = scale.dp(2))
            ) {
                Text(
                    text = label,
                    color = Color(0xFF5A3A12),
                    fontSize = scale.sp(10),
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = scale.dp(14), vertical = scale.dp(12))
        ) {
            Text(
                text = course.title,
                color = ColorPalette.Ink,
                fontSize = scale.sp(15),
                fontWeight = FontWeight.SemiBold,
                fontFamily = SerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(scale.dp(6)))
            // A blank author falls back to a fixed name joined with the badge label: with the
            // default label this gives "示例书院 · 线上课程".
            Text(
                text = if (course.author.isBlank()) "示例书院 · $label" else course.author,
                color = ColorPalette.Ink3,
                fontSize = scale.sp(11),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(scale.dp(10)))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Either the flag or a non-positive price is enough, so a course priced 0.0 with
                // isFree 0 still shows as free.
                if (course.isFree == 1 || course.price <= 0.0) {
                    Text(
                        text = "免费",
                        color = ColorPalette.FreeAccent,
                        fontSize = scale.sp(16),
                        fontWeight = FontWeight.SemiBold
                    )
                } else {
                    Text(
                        text = "¥" + formatPrice(course.price),
                        color = ColorPalette.Vermilion,
                        fontSize = scale.sp(17),
                        fontWeight = FontWeight.Bold
                    )
                }
                // The weighted spacer takes all leftover width and pushes the action button to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(scale.dp(16)))
                        .background(ColorPalette.Vermilion)
                        .padding(horizontal = scale.dp(18), vertical = scale.dp(7))
                ) {
                    // Uses the same free test as the price above, so the button text always
                    // matches the price shown.
                    Text(
                        text = if (course.isFree == 1 || course.price <= 0.0) "立即学习" else "立即购买",
                        color = Color.White,
                        fontSize = scale.sp(12.5)
                    )
                }
            }
        }
    }
}

/**
 * 课程封面：网络图片优先，无图时渐变占位。
 */
@Composable
fun CourseCover(
    course: CourseListItem,
    glyphSize: Int,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is used in both branches together with fillMaxSize, so the cover fills
    // whatever sized parent it is placed in. Callers therefore wrap it in a Box that sets the
    // size.
    val scale = rememberDesignScale()
    val coverUrl = ApiUrls.resolveMediaUrl(course.cover)
    if (coverUrl != null) {
        AsyncImage(
            model = coverUrl,
            contentDescription = course.title,
            modifier = modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    } else {
        // 无封面时：标签为空则按标题取字
        val glyph = remember(course.title, course.tags) {
            SubjectStyles.forTitle(if (course.tags.isBlank()) course.title else course.tags).label
        }
        // glyphSize is in design units and passes through scale.sp, so callers pass 40 for grid
        // cards and 32 for list thumbnails.
        Box(
            modifier = modifier
                .fillMaxSize()
                .gradientBackground(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFC9A574)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = glyph,
                color = Color(0x42B23A2E),
                fontSize = scale.sp(glyphSize),
                fontFamily = DisplayFamily
            )
        }
    }
}

/**
 * 网格课程卡片：封面 + 角标，下方两行标题与价格。
 */
@Composable
fun CourseGridCard(
    course: CourseListItem,
    modifier: Modifier,
    label: String = "线上课程",
    onClick: () -> Unit
) {
    // Unlike the feature card, this card does not call fillMaxWidth; its width comes entirely from
    // the modifier the caller passes, for example a weight inside a grid row.
    val scale = rememberDesignScale()
    Column(
        modifier = modifier
            .cardShadow()
            .clip(RoundedCornerShape(scale.dp(14)))
            .background(ColorPalette.Card)
            .border(1.dp, ColorPalette.Border, RoundedCornerShape(scale.dp(14)))
            .clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        ) {
            // The cover is placed first so the badge that follows is layered over it.
            CourseCover(course = course, glyphSize = 40)
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(scale.dp(6))
                    .clip(RoundedCornerShape(scale.dp(5)))
                    .gradientBackground(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                    .padding(horizontal = scale.dp(7), vertical = scale.dp(1))
            ) {
                Text(
                    text = label,
                    color = Color(0xFF5A3A12),
                    fontSize = scale.sp(9),
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = scale.dp(12), vertical = scale.dp(10))
        ) {
            // The fixed 37-unit height holds two 18-unit lines (36). A one-line title therefore
            // takes the same space as a two-line one, and cards side by side keep their prices
            // level.
            Text(
                text = course.title,
                modifier = Modifier.height(scale.dp(37)),
                color = ColorPalette.Ink,
                fontSize = scale.sp(13),
                fontWeight = FontWeight.Medium,
                fontFamily = SerifFamily,
                lineHeight = scale.sp(18),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(scale.dp(4)))
            // Same free rule as the other layouts; here the price stands alone, with no button.
            if (course.isFree == 1 || course.price <= 0.0) {
                Text(
                    text = "免费",
                    color = ColorPalette.FreeAccent,
                    fontSize = scale.sp(13),
                    fontWeight = FontWeight.SemiBold
                )
            } else {
                Text(
                    text = "¥" + formatPrice(course.price),
                    color = ColorPalette.Vermilion,
                    fontSize = scale.sp(14),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * 横排课程条目：左侧竖版封面，右侧标题、来源/在学人数与价格。
 */
@Composable
fun CourseListItem(
    course: CourseListItem,
    onClick: () -> Unit
) {
    val scale = rememberDesignScale()
    // Padding is applied last, so the clickable area and the press feedback cover the whole card,
    // including its inner margin. This row has no cardShadow.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.dp(14)))
            .background(ColorPalette.Card)
            .border(1.dp, ColorPalette.Border, RoundedCornerShape(scale.dp(14)))
            .clickable(onClick = onClick)
            .pressFeedback(true)
            .padding(scale.dp(11)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(12)),
        verticalAlignment = Alignment.Top
    ) {
        // A fixed 64×92 portrait frame; CourseCover crops the image to it, and the clip rounds the
        // corners.
        Box(
            modifier = Modifier
                .size(scale.dp(64), scale.dp(92))
                .clip(RoundedCornerShape(scale.dp(10)))
        ) {
            CourseCover(course = course, glyphSize = 32)
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = course.title,
                color = ColorPalette.Ink,
                fontSize = scale.sp(14),
                fontWeight = FontWeight.Medium,
                fontFamily = SerifFamily,
                lineHeight = scale.sp(22),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(scale.dp(6)))
            // Each part is added only when present, and the separator only when something came
            // before it. For example, author "A" with 0 students gives "A"; a blank author with 12
            // students gives "12 人在学"; with neither, the fallback name is used.
            val meta = buildString {
                if (!course.author.isBlank()) {
                    append(course.author)
                }
                if (course.studentCount > 0) {
                    if (isNotEmpty()) {
                        append(" · ")
                    }
                    append("${course.studentCount} 人在学")
                }
                if (isEmpty()) {
                    append("示例书院")
                }
            }
            Text(
                text = meta,
                color = ColorPalette.Ink3,
                fontSize = scale.sp(11),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(scale.dp(6)))
            // Same free test as the other layouts; only paid courses get the price row with a
            // possible struck-through original price.
            if (course.isFree == 1 || course.price <= 0.0) {
                Text(
                    text = "免费",
                    color = ColorPalette.FreeAccent,
                    fontSize = scale.sp(13),
                    fontWeight = FontWeight.SemiBold
                )
            } else {
                // Bottom alignment lines the smaller struck-through price up with the base of the
                // larger current price. The 6.dp gap is not scaled.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = "¥" + formatPrice(course.price),
                        color = ColorPalette.Vermilion,
                        fontSize = scale.sp(15),
                        fontWeight = FontWeight.Bold
                    )
                    // 原价高于现价时显示划线原价
                    if (course.originalPrice > course.price) {
                        // The font size here is a fixed 11.sp rather than going through scale.sp.
                        Text(
                            text = "¥" + formatPrice(course.originalPrice),
                            color = ColorPalette.Ink3,
                            fontSize = 11.sp,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                }
            }
        }
    }
}

/**
 * Prints whole amounts without a decimal part. toLong drops the fraction, and the comparison
 * checks whether anything was lost: 99.0 gives 99, equal, so "99"; 99.5 gives 99, not equal, so
 * Double.toString prints "99.5".
 */
fun formatPrice(price: Double): String {
    val whole = price.toLong()
    return if (price == whole.toDouble()) whole.toString() else price.toString()
}

/** 卡片的柔和投影，圆角与卡片一致。 */
fun Modifier.cardShadow(): Modifier = shadow(
    elevation = 6.dp,
    shape = RoundedCornerShape(14.dp),
    ambientColor = Color(0x1F5A3A12),
    spotColor = Color(0x1F5A3A12),
)

// 各页面对这三种布局的叫法：不带 modifier 为通栏卡片，带 modifier 为网格卡片，横排条目为 CourseInfoRow。
@Composable
fun CourseCard(course: CourseListItem, onTap: () -> Unit) = CourseFeatureCard(course, onClick = onTap)

@Composable
fun CourseCard(course: CourseListItem, label: String?, onTap: () -> Unit) =
    CourseFeatureCard(course, label ?: "线上课程", onTap)

@Composable
fun CourseCard(course: CourseListItem, modifier: Modifier, label: String?, onTap: () -> Unit) =
    CourseGridCard(course, modifier, label ?: "线上课程", onTap)

@Composable
fun CourseInfoRow(course: CourseListItem, onClick: () -> Unit) = CourseListItem(course, onClick)
