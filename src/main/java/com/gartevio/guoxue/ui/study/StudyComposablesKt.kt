/*
 * Shared Compose building blocks for the study screens: a centered card with one or two pill
 * buttons, a gradient header with a back icon, and an effect that keeps the display awake. Every
 * size and font size passes through the scale object from rememberDesignScale, so callers give
 * design units, not final dp or sp. The header sends its back tap to NavActions.back, while the
 * card leaves both button actions to the caller. None of these functions hold state; ViewEffect
 * only sets the hosting view's keepScreenOn flag while it stays in composition.
 */
@file:JvmName("StudyComposablesKt")

package com.gartevio.guoxue.ui.study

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.common.topAligned
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Stacks a circular badge holding the title, then the subtitle, the body and a row of pill
 * buttons, all centered. The filled button shows footer and calls onPrimary. The outlined second
 * button appears only when both label and onSecondary are non-null, so passing just one of them
 * adds nothing. The caller's modifier comes first in the chain, ahead of fillMaxSize and the
 * padding.
 */
@Composable
fun StudyItemCard(title: String, subtitle: String, body: String, footer: String, onPrimary: () -> Unit, label: String? = null, onSecondary: (() -> Unit)? = null, modifier: Modifier = Modifier) {
    val scale = rememberDesignScale()
    Column(
        modifier = modifier.fillMaxSize().padding(start = scale.dp(40), end = scale.dp(40), bottom = scale.dp(60)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Round badge showing the title glyph
        Box(
            modifier = Modifier.size(scale.dp(104))
                .shadow(elevation = scale.dp(10), shape = CircleShape, ambientColor = Color(0x4D3C2D1E), spotColor = Color(0x993C2D1E))
                .clip(CircleShape)
                .background(ColorPalette.card)
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Any part of a long title beyond the circle is cut off by the badge's CircleShape
            // clip.
            Text(
                text = title,
                color = Color(0x47B23A2E),
                fontSize = scale.sp(52),
                fontFamily = AppTypography.serifFamily,
            )
        }
        Spacer(modifier = Modifier.height(scale.dp(15)))
        Text(
            text = subtitle,
            color = ColorPalette.ink,
            fontSize = scale.sp(16),
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTypography.titleFamily,
        )
        Spacer(modifier = Modifier.height(scale.dp(15)))
        Text(
            text = body,
            color = ColorPalette.textSecondary,
            fontSize = scale.sp(12),
            textAlign = TextAlign.Center,
            lineHeight = scale.sp(22.8),
        )
        Spacer(modifier = Modifier.height(scale.dp(21)))
        // spacedBy only puts the 10-unit gap between children, so with no second button the row
        // holds just the primary pill.
        Row(horizontalArrangement = Arrangement.spacedBy(scale.dp(10))) {
            // A height of 38 with a corner radius of 19 gives fully round ends. The clip comes
            // before the gradient and clickable so both stay inside the pill, and the padding
            // comes after clickable so the horizontal padding counts as tap area.
            Box(
                modifier = Modifier.height(scale.dp(38))
                    .clip(RoundedCornerShape(scale.dp(19)))
                    .drawGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable(onClick = onPrimary)
                    .padding(horizontal = scale.dp(20)),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = footer, color = Color.White, fontSize = scale.sp(13.5), fontWeight = FontWeight.Medium)
            }
            if (label != null && onSecondary != null) {
                Box(
                    modifier = Modifier.height(scale.dp(38))
                        .clip(RoundedCornerShape(scale.dp(19)))
                        .border(1.dp, Color(0xFFD9C3BA), RoundedCornerShape(scale.dp(19)))
                        .clickable(onClick = onSecondary)
                        .padding(horizontal = scale.dp(18)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = label, color = ColorPalette.primary, fontSize = scale.sp(13.5))
                }
            }
        }
    }
}

/**
 * Draws a full-width diagonal gradient header with a faint footer glyph inside a ring at the
 * top-right, over a column holding a back icon, the title and the subtitle. bottomPadding is in
 * design units and goes through scale.dp like every other size here.
 */
@Composable
fun StudyTopBar(title: String, subtitle: String, footer: String, nav: NavActions, bottomPadding: Int = 26) {
    val scale = rememberDesignScale()
    Box(
        modifier = Modifier.fillMaxWidth().drawGradientBackground(
            135f,
            0f to Color(0xFF8F2C22),
            0.7f to ColorPalette.primary,
            1f to Color(0xFFA83228),
        ),
    ) {
        // Decorative watermark circle, partly pushed out past the top-right corner
        Box(
            modifier = Modifier.align(Alignment.TopEnd)
                .topAligned()
                .padding(top = scale.dp(26))
                .offset(x = scale.dp(26))
                .size(scale.dp(156))
                .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The very low alpha makes footer read as a watermark behind the header text.
            Text(
                text = footer,
                color = Color.White.copy(alpha = 0.085f),
                fontSize = scale.sp(112),
                fontFamily = AppTypography.serifFamily,
            )
        }
        // The status-bar padding sits on this inner column, not on the outer Box, so the gradient
        // itself is not inset while the content starts below the status bar.
        Column(
            modifier = Modifier.statusBarsPadding().padding(start = scale.dp(18), end = scale.dp(18), bottom = scale.dp(bottomPadding)),
        ) {
            // Each row sits in a fixed-height box, so the header height below the status bar stays
            // constant: 27 + 8 + 33 + 7 + 16 = 91 design units plus bottomPadding, which makes 117
            // with the default of 26.
            Box(modifier = Modifier.height(scale.dp(27)), contentAlignment = Alignment.CenterStart) {
                // Only the 22-unit icon area responds to taps, and a tap calls nav.back().
                Icon(
                    painter = painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.size(scale.dp(22)).clickable { nav.back() },
                    tint = Color.White,
                )
            }
            Spacer(modifier = Modifier.height(scale.dp(8)))
            Box(modifier = Modifier.height(scale.dp(33)), contentAlignment = Alignment.CenterStart) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = scale.sp(23),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.titleFamily,
                )
            }
            Spacer(modifier = Modifier.height(scale.dp(7)))
            Box(modifier = Modifier.height(scale.dp(16)), contentAlignment = Alignment.CenterStart) {
                Text(text = subtitle, color = Color.White.copy(alpha = 0.75f), fontSize = scale.sp(11.5))
            }
        }
    }
}

/**
 * Keeps the device screen on while this composable stays in composition. DisposableEffect keyed on
 * Unit sets the flag once on entry and clears it in onDispose when the caller leaves composition.
 */
@Composable
fun ViewEffect() {
    // LocalView is the view hosting this composition, and keepScreenOn on it holds the screen
    // awake only while that view is visible.
    val view = LocalView.current
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
}
