/*
 * The names WatermarkOverlay (LearnScreen.kt) calls its drivers by: the periodic driver is
 * WatermarkWindowLauncher, the timed one WatermarkTextLauncher, the self-check WatermarkTamperWatch.
 * The measure grace (1 s) and the check interval (3 s) are the values WatermarkTamperWatch holds.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.WatermarkConfig

/** 水印模式：配置了首次延迟、周期或显示时长时按播放时间分窗显示，否则定时刷新。 */
object WatermarkMode {
    /**
     * A config counts as periodic as soon as any one of the first delay, the cycle or the show
     * time is set. Only when all three are null does the overlay fall back to timed refresh.
     * Example: a config with only cycleSec = 30 is periodic.
     */
    fun isPeriodic(config: WatermarkConfig): Boolean =
        config.firstDelaySec != null || config.cycleSec != null || config.showSec != null
}

/**
 * Passes everything on to WatermarkWindowLauncher in the same order, turning a null nickname or
 * mobile into an empty string. Whatever that call returns is this suspend function's result.
 */
internal suspend fun runPeriodicWatermark(
    playClock: PlaybackTimer?,
    lifecycleOwner: LifecycleOwner,
    lastWindow: MutableLongState,
    config: WatermarkConfig,
    nickname: String?,
    mobile: String?,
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
    lastTickAt: MutableLongState,
    @Suppress("UNUSED_PARAMETER") measureGraceMs: Long,
) = WatermarkWindowLauncher(
    playClock, lifecycleOwner, lastWindow, config, nickname.orEmpty(), mobile.orEmpty(), uid,
    textMeasurer, watermarkTextStyle, maxWPx, maxHPx, reservePx, text, offsetXPx, offsetYPx,
    shownSince, shown, lastTickAt,
)

/**
 * Forwards to the timed driver in the same way, without the play clock or the window states. Here
 * intervalMs comes before text, and lastTickAt comes before the offsets, so the argument order
 * differs from runPeriodicWatermark.
 */
internal suspend fun runTimedWatermark(
    lifecycleOwner: LifecycleOwner,
    config: WatermarkConfig,
    nickname: String?,
    mobile: String?,
    uid: Int,
    textMeasurer: TextMeasurer,
    watermarkTextStyle: TextStyle,
    maxWPx: Int,
    maxHPx: Int,
    reservePx: Int,
    intervalMs: Long,
    text: MutableState<String>,
    lastTickAt: MutableLongState,
    offsetXPx: MutableIntState,
    offsetYPx: MutableIntState,
) = WatermarkTextLauncher(
    lifecycleOwner, config, nickname.orEmpty(), mobile.orEmpty(), uid, textMeasurer,
    watermarkTextStyle, maxWPx, maxHPx, reservePx, intervalMs, text, lastTickAt, offsetXPx, offsetYPx,
)

/**
 * Builds a WatermarkTamperWatch and suspends in its watch(). It receives the same kinds of state
 * the drivers are given (lastTickAt, text, shown, shownSince), plus the attachment flag and
 * measured size. periodicNow and intervalNow are only readable State here.
 */
internal suspend fun runWatermarkSelfCheck(
    lifecycleOwner: LifecycleOwner,
    onTampered: () -> Unit,
    lastTickAt: MutableLongState,
    periodicNow: State<Boolean>,
    shown: MutableState<Boolean>,
    shownSince: MutableLongState,
    attached: MutableState<Boolean>,
    measuredW: MutableIntState,
    measuredH: MutableIntState,
    text: MutableState<String>,
    intervalNow: State<Long>,
    @Suppress("UNUSED_PARAMETER") checkIntervalMs: Long,
) = WatermarkTamperWatch(
    lifecycleOwner, onTampered, lastTickAt, periodicNow, shown, shownSince, attached,
    measuredW, measuredH, text, intervalNow,
).watch()
