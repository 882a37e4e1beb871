@file:JvmName("PlayerSwipeAdjustKt")

/*
 * Turns vertical swipes on the video area into brightness or volume changes and draws an overlay
 * showing the current level. rememberPlayerSwipeAdjuster creates the PlayerSwipeAdjuster.
 * playerSwipeAdjust passes each gesture through swipeGestureLoop into that adjuster.
 * SwipeIndicatorOverlay reads the adjuster's indicator, which is Compose state, so the overlay
 * recomposes as the level changes. findActivity walks the context chain so the adjuster can reach
 * the window.
 */
package com.gartevio.guoxue.ui.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlin.math.roundToInt

/** 屏幕亮度（左半屏）/ 系统音量（右半屏）上下滑动调节蒙层。 */
@Composable
fun SwipeIndicatorOverlay(
    adjuster: PlayerSwipeAdjuster,
    modifier: Modifier,
) {
    // Nothing is drawn while indicator is null, that is, before a vertical swipe locks in or after
    // the hide delay clears it.
    val indicator = adjuster.indicator ?: return
    // The level is clamped before it becomes a percentage, so 0.456 shows as 46 and an
    // out-of-range 1.2 shows as 100.
    val valuePct = (indicator.level.coerceIn(0f, 1f) * 100).roundToInt()
    // Brightness always uses one icon, while a volume at or below zero switches to the muted icon.
    val iconRes = when {
        indicator.target == SwipeTarget.BRIGHTNESS -> R.drawable.ic_player_brightness
        indicator.level <= 0f -> R.drawable.ic_player_volume_off
        else -> R.drawable.ic_player_volume
    }
    val label = if (indicator.target == SwipeTarget.BRIGHTNESS) "亮度" else "音量"

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xB3000000))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = androidx.compose.ui.res.painterResource(iconRes),
            contentDescription = label,
            tint = Color.White,
            modifier = Modifier.size(26.dp),
        )
        Spacer(Modifier.height(6.dp))
        Text("$label $valuePct%", color = Color.White, fontSize = 12.sp)
        Spacer(Modifier.height(7.dp))
        // The inner box fills a fraction of the 96dp track equal to the clamped level, so 0.25
        // gives a 24dp bar.
        Box(
            modifier = Modifier
                .width(96.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(1.5.dp))
                .background(Color(0x4DFFFFFF)),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(indicator.level.coerceIn(0f, 1f))
                    .background(ColorPalette.goldBright),
            )
        }
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext until it finds an Activity, and returns null
 * if it reaches a context that is not a wrapper first.
 */
fun findActivity(context: Context): Activity? {
    var c = context
    while (c is ContextWrapper) {
        if (c is Activity) return c
        c = c.baseContext
    }
    return null
}

/** 视频区域：左半屏上下滑调节亮度、右半屏上下滑调节系统音量。 */
fun Modifier.playerSwipeAdjust(adjuster: PlayerSwipeAdjuster, enabled: Boolean): Modifier {
    // When disabled, the modifier is returned unchanged, so no pointer handler is installed.
    if (!enabled) return this
    // Keyed on the adjuster, so the pointer handler restarts when a different adjuster is passed
    // in.
    return pointerInput(adjuster) {
        val bottomExcludePx = 48.dp.toPx()
        // awaitEachGesture runs swipeGestureLoop once per gesture and waits for all pointers to
        // lift before starting the next one.
        awaitEachGesture {
            swipeGestureLoop(bottomExcludePx = bottomExcludePx, adjuster = adjuster)
        }
    }
}

/**
 * 记住播放界面亮度 / 音量调节器；离开组合时恢复被改写的窗口亮度。
 *
 * @return 播放界面亮度 / 音量调节器
 */
@Composable
fun rememberPlayerSwipeAdjuster(): PlayerSwipeAdjuster {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on the context, so a new adjuster is built when the context changes, and its hide
    // timer runs in the composition's coroutine scope.
    val adjuster = remember(context) { PlayerSwipeAdjuster(context, scope) }
    androidx.compose.runtime.DisposableEffect(adjuster) {
        // Runs both when the composable leaves and when the adjuster is replaced, so a changed
        // window brightness never outlives its adjuster.
        onDispose { adjuster.restoreBrightness() }
    }
    return adjuster
}

@Composable
fun PlayerSwipeAdjustIndicator(adjuster: PlayerSwipeAdjuster, modifier: Modifier) = SwipeIndicatorOverlay(adjuster, modifier)
