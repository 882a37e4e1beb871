/*
 * Draws a centered modal card over a dark scrim. The card has a header with a cover tile, the
 * course title and optional progress text, then a row of equal-width action chips, a note on what
 * quitting means, and a cancel button. It holds no state of its own: every action arrives as a
 * callback, and both the scrim and the cancel button call onDismiss. The card's width comes from
 * the space BoxWithConstraints measures, and nearly all sizes go through D.dp and D.sp.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.glyphFontFamily
import com.gartevio.guoxue.ui.theme.titleFontFamily

/**
 * "更多"浮层：简介 · 分享（仅 showShare 时）· 讨论 · 退出课程 + 取消。
 * 点击遮罩或"取消"都会调用 onDismiss。
 */
@Composable
fun LessonMenuSheet(
    D: DensityScale,
    glyph: String,
    courseTitle: String,
    progressText: String,
    showShare: Boolean,
    onIntro: () -> Unit,
    onShare: () -> Unit,
    onDiscuss: () -> Unit,
    onQuit: () -> Unit,
    onDismiss: () -> Unit,
) {
    BoxWithConstraints {
        // The card takes 92% of the available width but never more than 640dp. For example, 400dp
        // gives 368dp, while 800dp gives 736dp, which is capped to 640dp.
        val sheetWidth = (maxWidth * 0.92f).coerceAtMost(640.dp)
        // The full-screen scrim carries the outer clickable, so a tap anywhere outside the card
        // reaches onDismiss.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xB81C1612))
                .clickable(onClick = onDismiss),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .width(sheetWidth)
                    .clip(RoundedCornerShape(D.dp(22)))
                    .background(ColorPalette.surface)
                    .clickable(enabled = false) {},
            ) {
                // The header places the fixed-size cover tile on the left, with a D.dp(16) gap
                // before the text column.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(D.dp(24)),
                    horizontalArrangement = Arrangement.spacedBy(D.dp(16)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The tile is a fixed D.dp(74) by D.dp(120) with an angled two-stop gradient,
                    // and the glyph is drawn in a translucent color over it.
                    Box(
                        modifier = Modifier
                            .size(width = D.dp(74), height = D.dp(120))
                            .clip(RoundedCornerShape(D.dp(11)))
                            .angledGradient(148f, 0f to Color(0xFF5A4534), 1f to Color(0xFF2E2218)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = glyph,
                            color = Color(0x4DE2C489),
                            fontSize = D.sp(28),
                            fontFamily = glyphFontFamily,
                        )
                    }
                    // weight(1f) gives the text column all the row width left after the tile and
                    // the gap, so a long title wraps instead of squeezing the tile.
                    Column(Modifier.weight(1f)) {
                        // The title is capped at two lines and ends in an ellipsis beyond that.
                        Text(
                            text = courseTitle,
                            color = ColorPalette.textPrimary,
                            fontSize = D.sp(16),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = titleFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        // Blank progress text, including whitespace-only text, drops both the line
                        // and its spacer, so the title sits alone with no trailing gap.
                        if (progressText.isNotBlank()) {
                            Spacer(Modifier.height(D.dp(8)))
                            Text(
                                text = progressText,
                                color = ColorPalette.textHint,
                                fontSize = D.sp(12),
                            )
                        }
                    }
                }
                // This divider separates the header from the actions; its height is a raw 1.dp
                // rather than a D.dp value.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFF1E9DB)),
                )
                // Every chip carries weight(1f), so the chips split the row evenly. Three chips
                // get a third each when showShare is false, and four get a quarter each when it is
                // true.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = D.dp(24), vertical = D.dp(26)),
                ) {
                    ActionChip(scale = D, iconRes = R.drawable.ic_more_intro, label = "简介",
                        bg = ColorPalette.surfaceMuted, fg = Color(0xFF3A352D),
                        modifier = Modifier.weight(1f),
                        onClick = onIntro)
                    // Share is the only optional action; leaving it out widens the other chips
                    // rather than leaving a gap.
                    if (showShare) {
                        ActionChip(scale = D, iconRes = R.drawable.ic_more_share, label = "分享",
                            bg = ColorPalette.surfaceMuted, fg = Color(0xFF3A352D),
                            modifier = Modifier.weight(1f),
                            onClick = onShare)
                    }
                    ActionChip(scale = D, iconRes = R.drawable.ic_more_discuss, label = "讨论",
                        bg = ColorPalette.surfaceMuted, fg = Color(0xFF3A352D),
                        modifier = Modifier.weight(1f),
                        onClick = onDiscuss)
                    // Quit is set apart from the other chips with its own pale background and the
                    // palette's danger color.
                    ActionChip(scale = D, iconRes = R.drawable.ic_more_quit, label = "退出课程",
                        bg = Color(0xFFFDF1EF), fg = ColorPalette.danger,
                        modifier = Modifier.weight(1f),
                        onClick = onQuit)
                }
                Column(
                    Modifier
                        .padding(horizontal = D.dp(24))
                        .padding(bottom = D.dp(20)),
                ) {
                    // This is a fixed note: quitting only removes the course from the user's list,
                    // keeps purchased rights, and can be undone from the "已退出" section.
                    Text(
                        text = "退出课程 = 从我的课程列表中移出，不影响已购买的权益，可在「已退出」里恢复。",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(D.dp(12)))
                            .background(ColorPalette.surfaceMuted)
                            .padding(D.dp(14)),
                        color = ColorPalette.textSecondary,
                        fontSize = D.sp(12.5),
                        lineHeight = D.sp(21.6),
                    )
                    Spacer(Modifier.height(D.dp(18)))
                    // The cancel button is pill-shaped because clip and border use the same
                    // D.dp(24) radius on a D.dp(48) height. Its tap goes to the same onDismiss as
                    // the scrim.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(D.dp(48))
                            .clip(RoundedCornerShape(D.dp(24)))
                            .border(1.dp, Color(0xFFDED5C3), RoundedCornerShape(D.dp(24)))
                            .clickable(onClick = onDismiss),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "取消",
                            color = ColorPalette.textBody,
                            fontSize = D.sp(15),
                        )
                    }
                }
            }
        }
    }
}
