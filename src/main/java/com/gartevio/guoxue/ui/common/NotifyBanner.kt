/*
 * Shows a banner that slides in from the top while the banner state is non-null and dismisses it
 * after three seconds. The effect keyed on state restarts the countdown whenever a new state
 * arrives. AnimatedVisibility drives the slide from the same null check. A click passes the shown
 * state to onClick without dismissing the banner; dismissal comes only from the timer, through
 * whatever the caller does in onDismiss.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.NotifyBannerState
import kotlinx.coroutines.delay

/**
 * 顶部通知 banner:在 [state] 非空时滑入,3s 后自动调 [onDismiss]。
 * 点击调 [onClick]。
 */
@Composable
fun NotifyBanner(
    state: NotifyBannerState?,
    onClick: (NotifyBannerState) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on state: if a new banner arrives before three seconds pass, the old countdown is
    // cancelled, so onDismiss fires three seconds after the latest banner. A null state starts no
    // countdown.
    LaunchedEffect(state) {
        if (state != null) {
            delay(3_000L)
            onDismiss()
        }
    }
    AnimatedVisibility(
        visible = state != null,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = slideOutVertically(targetOffsetY = { -it })
    ) {
        // The content can recompose during the exit animation after state has turned null; this
        // guard then draws nothing.
        if (state != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF7A2018))
                    .clickable { onClick(state) }
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Column {
                    Text(
                        state.title,
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The body is limited to one line and ends in an ellipsis when it is longer.
                    Text(
                        state.body,
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
