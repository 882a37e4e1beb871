/*
 * Draws two list-row cards for a user's courses: one for finished courses and one for courses
 * still in progress. Both cards read the course title from `item.set.title`. They look up a
 * subject style for that title once per title, and derive an offline flag from `item.member`. The
 * style's gradient and badge glyph paint a cover thumbnail. The completed card dims that cover and
 * adds a status chip, a finish date and a replay prompt. The in-progress card shows a type tag,
 * the purchase date, lesson counts and a bottom divider. Tapping anywhere on a card calls its
 * `onClick`.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.common.gxHoverFill
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SubjectStyles
import java.util.Date

// ────────────────────────────────────────────────────────────
// 列表行
// ────────────────────────────────────────────────────────────

@Composable
fun CompletedCourseCard(item: MyCourseItem, onClick: () -> Unit) {
    val title = item.set.title
    // `remember` is keyed on the title, so the style lookup runs again only when a different title
    // reaches this card.
    val style = remember(title) { SubjectStyles.findStyle(title) }
    // A missing member counts as offline, so that case shows "已结课" and "看回放 ›".
    // `InProgressCourseCard` repeats this rule, so change both cards together.
    val isOffline = item.member == null || item.member.classroomId > 0
    // The rounded background, border and click area all sit outside the 14dp padding, so taps on
    // the padding still count.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.card, RoundedCornerShape(14.dp))
            .border(1.dp, ColorPalette.border, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // Cover thumbnail
        Box(
            modifier = Modifier
                .size(130.dp, 80.dp)
                .clip(RoundedCornerShape(10.dp))
        ) {
            // Box children draw in declaration order: gradient, badge glyph, dark overlay, then
            // chip. The overlay therefore dims the glyph, while the chip stays undimmed on top.
            // `style.gradient` must hold at least one color, because `first()` throws on an empty
            // list. With a single color, both stops use that color.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawGradientBackground(
                        148f,
                        0f to style.gradient.first(),
                        1f to style.gradient.last()
                    )
            )
            // Badge glyph
            Text(
                text = style.badge,
                modifier = Modifier.align(Alignment.Center),
                color = Color.White.copy(alpha = 0.42f),
                fontSize = 30.sp,
                fontFamily = AppTypography.calligraphyFamily
            )
            // Dark overlay over the cover
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF14100C).copy(alpha = 0.32f))
            )
            // Status chip
            Text(
                text = if (isOffline) "已结课" else "已完成",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(7.dp)
                    .background(Color(0xFF23201C).copy(alpha = 0.75f), RoundedCornerShape(5.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = Color.White,
                fontSize = 9.5.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Title + meta
        Column(modifier = Modifier.weight(1f, true)) {
            // The enclosing column has weight 1, so it takes the row width left after the 130dp
            // cover and 14dp gap. Long titles are cut to two lines with an ellipsis.
            Text(
                text = title,
                color = ColorPalette.ink,
                fontSize = 14.5.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.titleFamily,
                lineHeight = 21.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Completed date
            val finished = item.member?.finishedTime ?: 0L
            // The date line is dropped when there is no member or `finishedTime` is zero or
            // negative. The CTA then sits directly under the title.
            if (finished > 0L) {
                // `finishedTime` is treated as seconds and turned into the milliseconds `Date`
                // expects. For example, 1700000000 becomes 1700000000000.
                Text(
                    text = "${padMdFmt.format(Date(finished * 1000L))} 完成",
                    modifier = Modifier.padding(top = 7.dp),
                    color = ColorPalette.textSecondary,
                    fontSize = 12.sp
                )
            }
            // CTA
            Text(
                text = if (isOffline) "看回放 ›" else "再看一遍 ›",
                modifier = Modifier.padding(top = 8.dp),
                color = ColorPalette.primary,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * This card is for courses still under way. Unlike the completed card, it has no border or card
 * background. It gets a hover fill on its content row and a 1dp divider underneath.
 */
@Composable
fun InProgressCourseCard(item: MyCourseItem, onClick: () -> Unit) {
    val title = item.set.title
    val style = remember(title) { SubjectStyles.findStyle(title) }
    val isOffline = item.member == null || item.member.classroomId > 0
    // `learned` and `total` are printed as given, with no percentage or bounds check.
    val progress = item.progress

    // The click modifier wraps both the row and the divider, so the whole block is one tap target.
    // The hover fill and its 10dp clip cover only the inner row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        // Main row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .gxHoverFill(Color.Transparent, Color(0xFFFFFDF8), true)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cover thumbnail
            Box(
                modifier = Modifier
                    .size(116.dp, 72.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .drawGradientBackground(
                        148f,
                        0f to style.gradient.first(),
                        1f to style.gradient.last()
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The gradient is drawn on the thumbnail box itself and the badge is centered by
                // `contentAlignment`. No dark overlay or status chip is added here.
                Text(
                    text = style.badge,
                    color = Color.White.copy(alpha = 0.42f),
                    fontSize = 28.sp,
                    fontFamily = AppTypography.calligraphyFamily
                )
            }
            // With weight 1, this column takes the width left over after the 116dp cover, the gaps
            // and the trailing arrow. That is why the title is limited to one line with an
            // ellipsis.
            Column(modifier = Modifier.weight(1f, true)) {
                // The type tag and purchase date share one line, spaced 8dp apart. When no
                // purchase time is present, only the tag is shown.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Course type tag
                    showCourseTypeLabel(isOffline)

                    // Purchase date
                    val purchased = item.member?.createdTime ?: 0L
                    if (purchased > 0L) {
                        // As with `finishedTime`, `createdTime` is read as seconds and multiplied
                        // by 1000 before it is formatted.
                        Text(
                            text = "${padMdFmt.format(Date(purchased * 1000L))} 购买",
                            color = ColorPalette.textWeak,
                            fontSize = 11.sp
                        )
                    }
                }

                // Title
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 7.dp),
                    color = ColorPalette.ink,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.titleFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Progress text
                Text(
                    text = if (isOffline) "线下在读 · 已学 ${progress.learned}/${progress.total} 课时" else "已学到 ${progress.learned}/${progress.total} 课时",
                    modifier = Modifier.padding(top = 6.dp),
                    color = if (isOffline) Color(0xFF8A5A2E) else ColorPalette.textSecondary,
                    fontSize = 12.sp
                )
            }

            // CTA arrow
            Text(
                text = "›",
                color = Color(0xFFC2B8A4),
                fontSize = 18.sp
            )
        }

        // Divider
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF1E9DB))
        )
    }
}
