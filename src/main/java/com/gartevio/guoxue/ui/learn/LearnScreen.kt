/*
 * Draws one gray text watermark over the learning page, moved by pixel offsets and faded to the
 * configured alpha. Two driver coroutines never run together. The periodic driver runs only when a
 * playback timer exists and WatermarkMode allows it, and the timed driver runs otherwise. Both
 * write into the same remembered holders for text, offsets and tick time, and both restart when
 * config, identity or available size changes. A third coroutine, launched once, reads those
 * holders along with the attached flag and the size reported by the drawn Box, and may call
 * onTampered.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.gartevio.guoxue.data.WatermarkConfig
import kotlin.math.roundToInt

private const val CONTROL_BAR_RESERVE_DP = 56
/**
 * In periodic mode the tick is one second no matter what intervalSeconds says; the grace and
 * self-check values are passed through unchanged.
 */
private const val PERIODIC_TICK_MS = 1_000L
private const val PERIODIC_MEASURE_GRACE_MS = 1_000L
private const val SELF_CHECK_INTERVAL_MS = 3_000L

/**
 * 学习页水印叠层：按配置的透明度与间隔绘制用户水印，并常驻自检，发现异常时回调 [onTampered]。
 */
@Composable
@Suppress("FunctionNaming")
fun WatermarkOverlay(
    config: WatermarkConfig,
    nickname: String?,
    mobile: String?,
    uid: Int,
    onTampered: () -> Unit,
    playClock: PlaybackTimer?,
) {
    // The percent is clamped before dividing, so 0 gives 0.05 and 150 gives 1.0, and the overlay
    // is never fully transparent.
    val alphaExpected = config.alphaPercent.coerceIn(5, 100) / 100f
    // 周期模式需要播放时钟，且由配置决定是否启用。
    val periodic = playClock != null && WatermarkMode.isPeriodic(config)
    val intervalMs = if (periodic) {
        PERIODIC_TICK_MS
    } else {
        // Seconds are clamped to 1..300 and then scaled, so 0 gives 1000 ms and 600 gives 300000
        // ms; the Long factor keeps the product a Long.
        config.intervalSeconds.coerceIn(1, 300) * 1000L
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val textMeasurer = rememberTextMeasurer()
    // Uses the same size and weight as the Text below, so anything measured with textMeasurer and
    // this style matches the drawn text.
    val watermarkTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)

    // These holders are remembered so they survive recomposition and effect restarts; the drivers
    // and the checker share them by reference.
    val text = remember { mutableStateOf("") }
    val offsetXPx = remember { mutableIntStateOf(0) }
    val offsetYPx = remember { mutableIntStateOf(0) }
    val measuredW = remember { mutableIntStateOf(0) }
    val measuredH = remember { mutableIntStateOf(0) }
    val attached = remember { mutableStateOf(false) }
    val lastTickAt = remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    val shown = remember { mutableStateOf(false) }
    // The self-check is launched once with a Unit key, so it reads mode and interval through these
    // wrappers to see current values instead of those captured at first launch.
    val periodicNow = rememberUpdatedState(periodic)
    val intervalNow = rememberUpdatedState(intervalMs)
    val shownSince = remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    // -1 表示尚未进入任何显示时间窗。
    val lastWindow = remember { mutableLongStateOf(-1L) }

    BoxWithConstraints(Modifier) {
        val density = LocalDensity.current
        val widthPx = with(density) { maxWidth.toPx() }.roundToInt()
        val heightPx = with(density) { maxHeight.toPx() }.roundToInt()
        // 底部留给播放控制条的高度，水印不放进去。
        val reservePx = with(density) { CONTROL_BAR_RESERVE_DP.dp.toPx() }.roundToInt()

        if (periodic) {
            // Keys include the pixel size, so a resize cancels and relaunches the driver with new
            // bounds.
            LaunchedEffect(config, nickname, mobile, uid, widthPx, heightPx) {
                runPeriodicWatermark(
                    playClock,
                    lifecycleOwner,
                    lastWindow,
                    config,
                    nickname,
                    mobile,
                    uid,
                    textMeasurer,
                    watermarkTextStyle,
                    widthPx,
                    heightPx,
                    reservePx,
                    text,
                    offsetXPx,
                    offsetYPx,
                    shownSince,
                    shown,
                    lastTickAt,
                    PERIODIC_MEASURE_GRACE_MS,
                )
            }
        }
        // This branch and the one above exclude each other; switching mode disposes one effect and
        // starts the other.
        if (!periodic) {
            LaunchedEffect(config, nickname, mobile, uid, widthPx, heightPx) {
                runTimedWatermark(
                    lifecycleOwner,
                    config,
                    nickname,
                    mobile,
                    uid,
                    textMeasurer,
                    watermarkTextStyle,
                    widthPx,
                    heightPx,
                    reservePx,
                    intervalMs,
                    text,
                    lastTickAt,
                    offsetXPx,
                    offsetYPx,
                )
            }
        }

        // 自检常驻：核对文字、显示状态、挂载与实测尺寸，异常时回调 onTampered。
        LaunchedEffect(Unit) {
            runWatermarkSelfCheck(
                lifecycleOwner,
                onTampered,
                lastTickAt,
                periodicNow,
                shown,
                shownSince,
                attached,
                measuredW,
                measuredH,
                text,
                intervalNow,
                SELF_CHECK_INTERVAL_MS,
            )
        }
        // The flag is true only while this composable is in composition, so the checker can notice
        // a detach.
        DisposableEffect(Unit) {
            attached.value = true
            onDispose { attached.value = false }
        }

        // In periodic mode the Box is composed only while shown is true; when it is absent,
        // onSizeChanged does not fire and the measured size keeps its last value.
        if (!periodic || shown.value) {
            Box(
                Modifier
                    .offset { IntOffset(offsetXPx.intValue, offsetYPx.intValue) }
                    .alpha(alphaExpected)
                    .onSizeChanged {
                        // The reported pixel size is what the self-check compares against.
                        measuredW.intValue = it.width
                        measuredH.intValue = it.height
                    },
            ) {
                Text(
                    text.value,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
