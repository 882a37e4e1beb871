/*
 * Draws one frame of a gift animation in which the gift image and a caption rise from the bottom
 * of the enclosing BoxWithConstraints and fade in and out. The caller owns progress and drives it
 * from 0 to 1. Every recomposition reads its current value, so position and opacity come from that
 * one number, while image size comes from the gift tier and the box width. The sender's nickname
 * is found by matching the gift's orderNo against the view model's chat messages.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.ChatGift

internal class LiveBannerContent(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val gift: ChatGift,
    private val icon: String,
    private val viewModel: LiveRoomViewModel
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val p = progress.value
        // The rise distance is 55% of the box width, not its height; for example, a 400dp-wide box
        // gives 220dp of travel at p = 1.
        val travelPx = scope.maxWidth * 0.55f
        // Opacity fades in over the first 15% of progress, holds at 1, then fades out over the
        // last 25%. For example, p = 0.075 gives 0.5, p = 0.9 gives 0.4 and p = 1 gives 0, and
        // coerceAtLeast keeps it from going negative if p overshoots 1.
        val alpha =
            if (p < 0.15f) p / 0.15f
            else if (p > 0.75f) ((1f - p) / 0.25f).coerceAtLeast(0f)
            else 1f
        // Tiers outside 1..4 are clamped, so tier 0 gets the 72dp size and tier 7 gets the 168dp
        // size.
        val tier = gift.tier.coerceIn(1, 4)
        val bannerSize = when (tier) {
            1 -> 72.dp
            2 -> 96.dp
            3 -> 128.dp
            else -> 168.dp
        }.let { size ->
            // 封顶为面板宽度的 50%，避免超出显示区。
            val maxGiftSize = scope.maxWidth * 0.50f
            // For example, tier 4 (168dp) inside a 300dp-wide box is capped to 150dp.
            if (size > maxGiftSize) maxGiftSize else size
        }
        Column(
            modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
                .offset(y = -(travelPx * p) - 12.dp)
                .alpha(alpha),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With an empty icon, only the caption is shown and it rises alone.
            if (icon.isNotEmpty()) {
                AsyncImage(
                    model = icon,
                    contentDescription = gift.name,
                    imageLoader = rememberImageLoader(),
                    modifier = Modifier.size(bannerSize),
                )
            }
            // 取最近一条同一礼物的消息昵称，没有则显示「有人」
            val chat = viewModel.chat?.messages?.value ?: emptyList()
            // A null chat or null message state becomes an empty list and falls back to the
            // default name. Messages without a gift never match, and a blank nickname also falls
            // back.
            val nick = chat.lastOrNull { it.gift?.orderNo == gift.orderNo }?.nick
                ?.takeIf { !it.isBlank() } ?: "有人"
            // The caption is limited to one ellipsized line on a translucent rounded backing, so a
            // long nickname cannot widen or wrap the banner.
            Text(
                text = "$nick 送给老师 ${gift.name}",
                color = LiveColors.gold,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0x99000000))
                    .padding(horizontal = 10.dp, vertical = 3.dp),
            )
        }
    }
}
