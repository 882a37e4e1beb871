/*
 * Provides three Compose pieces for the learn screen's paid-content states: a small locked tag, a
 * trial-viewing banner with a buy button, and a full-screen overlay shown when the preview ends.
 * Each reads the design scale once from rememberDesignScale and passes every size through s.dp or
 * s.sp, so the layout tracks the screen scale. None of them holds state; buying and replaying go
 * back to the caller through the onBuy and onReplay lambdas. showPreviewEnd is meant to sit over
 * other content, and its scrim keeps taps from reaching that content.
 */
@file:JvmName("LearnScreenKt2")

package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.serifFamily

/* ============ 组件 ============ */

@Composable fun showLocked() {
    // Every size below goes through s so the tag scales with the design; only the 1.dp border
    // width stays fixed.
    val s = rememberDesignScale()
    // clip comes before background so the fill takes the rounded corners instead of painting a
    // square behind them.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(s.dp(3)))
            .background(Color(0xFFF4EFE4))
            .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(s.dp(3)))
            .padding(horizontal = s.dp(7), vertical = s.dp(2)),
    ) {
        Text(
            text = "待解锁",
            color = ColorPalette.textWeak,
            fontSize = s.sp(10.5),
        )
    }
}

@Composable fun showBuyBanner(minutes: Int, onBuy: () -> Unit) {
    val s = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xB3141010))
            .padding(horizontal = s.dp(12), vertical = s.dp(7)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The shown count is minutes divided by 60 with integer division, so 300 shows 5 and 90
        // shows 1.
        Text(
            text = "试看中 · 可看前 ${minutes / 60} 分钟",
            color = ColorPalette.goldBright,
            fontSize = s.sp(11),
        )
        // The weighted spacer takes all leftover width, which pushes the buy button to the right
        // edge of the row.
        Spacer(Modifier.weight(1f))
        // Clipping before clickable keeps the press ripple inside the rounded outline, and padding
        // after clickable makes the padded area part of the tap target.
        Text(
            text = "购买完整课程 ›",
            color = Color.White,
            fontSize = s.sp(11),
            modifier = Modifier
                .clip(RoundedCornerShape(s.dp(11)))
                .border(1.dp, Color(0x80E2C489), RoundedCornerShape(s.dp(11)))
                .clickable(onClick = onBuy)
                .padding(horizontal = s.dp(9), vertical = s.dp(3)),
        )
    }
}

@Composable fun showPreviewEnd(
    courseTitle: String,
    onBuy: () -> Unit,
    onReplay: ()-> Unit,
) {
    val s = rememberDesignScale()
    // Children of this Box stack in declaration order, so the scrim lies beneath the Column and
    // its buttons still receive taps.
    Box(modifier = Modifier.fillMaxSize()) {
        // 遮罩层，拦截点击，避免穿透到下层
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(0xE6141010))
                .pointerInput(Unit) { detectTapGestures { } }
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "试看结束",
                color = Color.White,
                fontSize = s.sp(16),
                fontWeight = FontWeight.Bold,
                fontFamily = serifFamily,
            )
            Spacer(Modifier.height(s.dp(8)))
            Text(
                text = "购买《$courseTitle》解锁完整内容",
                color = Color(0xCCF4EADA),
                fontSize = s.sp(12),
            )
            Spacer(Modifier.height(s.dp(16)))
            // 渐变 CTA
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(s.dp(21)))
                    .drawGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable(onClick = onBuy)
                    .padding(horizontal = s.dp(26), vertical = s.dp(11)),
            ) {
                Text(
                    text = "立即购买 · 解锁全部课时",
                    color = Color.White,
                    fontSize = s.sp(14),
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Spacer(Modifier.height(s.dp(12)))
            // The replay link has no padding, so its tap area is only the bounds of the text
            // itself.
            Text(
                text = "重看试看片段",
                color = Color(0x99F4EADA),
                fontSize = s.sp(11.5),
                modifier = Modifier.clickable(onClick = onReplay),
            )
        }
    }
}
