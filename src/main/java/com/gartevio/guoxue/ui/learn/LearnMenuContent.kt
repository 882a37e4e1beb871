/*
 * Draws a bottom-sheet menu for a course over a dimmed full-screen scrim. The sheet holds a header
 * with a glyph badge, the course title and an optional progress line, then a row of action cards,
 * a note on what quitting means, and a cancel pill. Tapping the scrim or the cancel pill calls
 * onDismiss. Each card calls its own callback. Most sizes go through DensityScale before becoming
 * dp. The share and cache cards appear only when showShare is true or onCache is non-null.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDensityScale

@Composable
internal fun LearnMenuContent(
    onDismiss: () -> Unit,
    density: DensityScale,
    navBottom: Float,
    dialogOverflow: Float,
    glyph: String,
    courseTitle: String,
    progressText: String,
    onIntro: () -> Unit,
    showShare: Boolean,
    onShare: () -> Unit,
    onDiscuss: () -> Unit,
    onCache: (() -> Unit)?,
    onQuit: () -> Unit,
) {
    // BottomCenter pins the sheet to the screen's lower edge. The scrim's click handler closes the
    // menu when a tap lands outside the sheet.
    Box(
        Modifier.fillMaxSize().background(Color(0xB81C1612)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Only the top corners are rounded because the sheet sits flush with the bottom edge. In
        // the bottom padding, navBottom and dialogOverflow are added as they are, without passing
        // through density, so they stay clear of the navigation area.
        Column(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(topStart = density.toPxFloat(22).dp, topEnd = density.toPxFloat(22).dp))
                .background(ColorPalette.surface)
                .clickable(enabled = false, onClick = {})
                .padding(
                    start = density.toPxFloat(22).dp,
                    end = density.toPxFloat(22).dp,
                    top = density.toPxFloat(20).dp,
                    bottom = (density.toPxFloat(11) + navBottom + dialogOverflow).dp,
                ),
        ) {
            Row(
                Modifier.fillMaxWidth().padding(bottom = density.toPxFloat(16).dp),
                horizontalArrangement = Arrangement.spacedBy(density.toPxFloat(9).dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge keeps a fixed 44 by 32 size whatever the title length.
                Box(
                    Modifier.size(width = density.toPxFloat(44).dp, height = density.toPxFloat(32).dp)
                        .clip(RoundedCornerShape(density.toPxFloat(7).dp))
                        .angledGradient(135f, 0f to Color(0xFF3A332B), 1f to ColorPalette.textPrimary),
                    contentAlignment = Alignment.Center,
                ) {
                    // Alpha 0x80 lets the dark gradient show through the glyph.
                    Text(glyph, color = Color(0x80E2C489), fontSize = density.toPxPacked(19), fontFamily = AppTypography.displayFamily())
                }
                // weight(1f) gives the title column the width left beside the badge, so a long
                // title is cut to one ellipsized line instead of pushing the row wider.
                Column(Modifier.weight(1f)) {
                    Text(
                        courseTitle,
                        color = ColorPalette.textPrimary,
                        fontSize = density.toPxPacked(14),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTypography.sansFamily(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // A blank progress text drops both the spacer and the line, leaving the title
                    // alone beside the badge.
                    if (progressText.isNotBlank()) {
                        Spacer(Modifier.height(density.toPxFloat(4).dp))
                        Text(progressText, color = ColorPalette.textWeak, fontSize = density.toPxPacked(10.5))
                    }
                }
            }
            // The divider is a fixed 1dp, unlike the density-scaled sizes around it.
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
            // Every card takes weight(1f), so three to five visible cards split the row width
            // equally. Hiding one widens the others.
            Row(Modifier.fillMaxWidth().padding(top = density.toPxFloat(18).dp, bottom = density.toPxFloat(6).dp)) {
                CourseCard(R.drawable.ic_more_intro, "简介", Color(0xFFFDF1EF), ColorPalette.primary, Modifier.weight(1f), onClick = onIntro)
                if (showShare) CourseCard(R.drawable.ic_more_share, "分享", Color(0xFFFDF3E4), Color(0xFFB08842), Modifier.weight(1f), onClick = onShare)
                CourseCard(R.drawable.ic_more_discuss, "讨论", Color(0xFFF3F8F4), ColorPalette.teal, Modifier.weight(1f), onClick = onDiscuss)
                // onCache serves as its own visibility flag. Passing null hides the card, and a
                // non-null lambda becomes its click handler.
                if (onCache != null) CourseCard(R.drawable.ic_offline_download, "缓存", Color(0xFFF5EFE6), ColorPalette.brown, Modifier.weight(1f), onClick = onCache)
                CourseCard(R.drawable.ic_more_quit, "退出课程", Color(0xFFEFE9DC), ColorPalette.textSecondary, Modifier.weight(1f), onClick = onQuit)
            }
            Spacer(Modifier.height(density.toPxFloat(14).dp))
            // A line height of 19.8 is 1.8 times the 11 font size.
            Text(
                "「退出课程」= 从我的课程列表中移出，不影响已购买的权益，可在「已退出」里恢复。",
                color = ColorPalette.textWeak,
                fontSize = density.toPxPacked(11),
                lineHeight = density.toPxPacked(19.8),
            )
            Spacer(Modifier.height(density.toPxFloat(16).dp))
            // A corner radius of 22 is half the 44 height, which gives fully round ends. The
            // border reuses the same shape as the clip, so its outline follows that rounding.
            Box(
                Modifier.fillMaxWidth()
                    .height(density.toPxFloat(44).dp)
                    .clip(RoundedCornerShape(density.toPxFloat(22).dp))
                    .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(density.toPxFloat(22).dp))
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center,
            ) {
                Text("取消", color = ColorPalette.ink, fontSize = density.toPxPacked(15))
            }
        }
    }
}

// The sizes above come from DensityScale as Dp already; the two insets are plain dp values.
private val Dp.dp: Dp get() = this
private operator fun Dp.plus(extraDp: Float): Dp = this + extraDp.dp

/** 菜单里的一张操作卡：与 ActionChip 同样的圆形图标加文字。 */
@Composable
@JvmName("CourseCard")
internal fun CourseCard(icon: Int, label: String, background: Color, tint: Color, modifier: Modifier, onClick: () -> Unit) =
    ActionChip(rememberDensityScale(), icon, label, background, tint, modifier, onClick)
