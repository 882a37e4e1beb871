/*
 * Runs a once-per-second loop while the lifecycle is at least STARTED and turns the playback
 * timer's elapsed seconds into a display-window index, or -1 when the watermark should be hidden.
 * When a new non-negative index appears, it rebuilds the text, measures it and picks fresh offsets
 * inside the space the text leaves free. It then stamps the window's start time. The shown flag
 * and the last tick time are written on every tick, and callers read these states to draw.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.data.WatermarkConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.sign

/**
 * 按周期窗口显示水印：每秒根据播放累计时间判断是否处于显示窗口，
 * 进入新窗口时重算文案与位置。
 */
suspend fun WatermarkWindowLauncher(
    playClock: PlaybackTimer?,
    lifecycleOwner: LifecycleOwner,
    lastWindow: MutableLongState,
    config: WatermarkConfig,
    nickname: String,
    mobile: String,
    uid: Int,
    textMeasurer: TextMeasurer,
    watermarkTextStyle: TextStyle,
    maxWPx: Int,
    maxHPx: Int,
    reservePx: Int,
    text: MutableState<String>,
    offsetXPx: MutableIntState,
    offsetYPx: MutableIntState,
    shownSince: MutableLongState,
    shown: MutableState<Boolean>,
    lastTickAt: MutableLongState
) {
    // Throws if playClock is null, so callers must launch this only when a timer exists.
    val clock = playClock!!
    // Starting at -1 makes the first valid window, including index 0, count as new. It is reset
    // only here and not on each lifecycle restart, so coming back to the same window after STOPPED
    // keeps the earlier text and position.
    lastWindow.longValue = -1L
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        while (isActive) {
            // 基于播放计时的累计秒数
            val nowElapsed = SystemClock.elapsedRealtime()
            val offsetSec = clock.getElapsedMs(nowElapsed) / 1000
            // An incomplete config gives window 0 on every tick, so the watermark is always shown
            // and its text and position are computed only once.
            val cycle = if (ReplayValidator.isComplete(config)) {
                val first = config.firstDelaySec!!
                val interval = config.cycleSec!!
                val duration = config.showSec!!
                if (interval > 0) {
                    // A negative first delay counts as zero, so showing starts from the first
                    // second.
                    val firstClamped = if (first < 0) 0.toLong() else first.toLong()
                    if (offsetSec < firstClamped) -1L
                    else {
                        val nt = (offsetSec - firstClamped)
                        // With first=10, interval=60 and showSec=5, offsetSec 72 gives nt 62,
                        // phase 2 < 5 and index 1. At offsetSec 75 the phase is 5, so the
                        // watermark is hidden.
                        val phase = nt % interval
                        if (phase < duration) {
                            // The index counts whole intervals since the first delay, so each
                            // visible period has its own number.
                            val idx = (offsetSec - (if (first < 0) 0 else first)) / interval
                            idx
                        } else -1L
                    }
                } else {
                    // 无法构造周期（interval<=0）时不显示
                    -1L
                }
            } else 0L
            // 当进入有效显示窗口且窗口标识变化时，重算文案/位置并重置显示时长计时
            if (cycle.sign >= 0) {
                if (cycle != lastWindow.longValue) {
                    val timeStr = NoteFormatter.currentTimeText()
                    val rawInit = NoteFormatter.formatCaption(config.fields, nickname, mobile, uid, timeStr)
                    text.value = if (rawInit.isBlank()) "UID$uid" else rawInit
                    val m = textMeasurer.measure(text.value, watermarkTextStyle)
                    val tW = m.size.width
                    val tH = m.size.height
                    // Clamped to 0 when the text is wider than the area, so the random range is
                    // never inverted and X stays at 0.
                    val ltW = (maxWPx - tW).let { if (it < 0) 0 else it }
                    // reservePx is taken out of the vertical room only.
                    val ltH = (maxHPx - tH - reservePx).let { if (it < 0) 0 else it }
                    // top, middle and bottom fix Y and randomize X, and any other value randomizes
                    // both.
                    when (config.position) {
                        "top" -> { offsetXPx.intValue = if (ltW > 0) (0..ltW).random() else 0; offsetYPx.intValue = 0 }
                        "middle" -> { offsetXPx.intValue = if (ltW > 0) (0..ltW).random() else 0; offsetYPx.intValue = ltH / 2 }
                        "bottom" -> { offsetXPx.intValue = if (ltW > 0) (0..ltW).random() else 0; offsetYPx.intValue = ltH }
                        else -> { offsetXPx.intValue = if (ltW > 0) (0..ltW).random() else 0; offsetYPx.intValue = if (ltH > 0) (0..ltH).random() else 0 }
                    }
                    shownSince.longValue = nowElapsed
                    lastWindow.longValue = cycle
                }
            }
            // This is updated every tick, so leaving a window hides the watermark without touching
            // its text or offsets.
            shown.value = (cycle.sign >= 0)
            lastTickAt.longValue = nowElapsed
            // With one-second polling, a window edge is noticed up to a second late.
            delay(1000)
        }
    }
}
