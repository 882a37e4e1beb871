/*
 * Applies swipe offsets as window brightness or media-stream volume and publishes the level as
 * Compose state for the overlay. showIndicator has to run first in each gesture, because it
 * captures the target and starting level that adjustLevel works from. scheduleIndicatorHide clears
 * the overlay after a delay. Before the first brightness write, the window's original brightness
 * is recorded, and restoreBrightness writes it back once.
 */
package com.gartevio.guoxue.ui.player

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 播放界面亮度 / 音量即时调节：亮度作用于当前 Activity 窗口，音量调节系统媒体音量流；
 * [restoreBrightness] 把被改写的窗口亮度恢复为原值。
 */
class PlayerSwipeAdjuster(
    private val context: Context,
    private val scope: CoroutineScope,
) {
    /** 亮度 / 音量调节指示（左半屏亮度、右半屏音量）。 */
    var indicator by mutableStateOf<SwipeIndicator?>(null)
    /**
     * The pending hide coroutine, which is cancelled whenever a new indicator or hide request
     * arrives.
     */
    private var hideJob: Job? = null
    private var target: SwipeTarget = SwipeTarget.VOLUME
    /**
     * The level read when the axis locked; adjustLevel offsets from this value rather than from
     * the last applied level.
     */
    private var startLevel: Float = 0f
    // 原窗口亮度：
    // null = 未改写过；否则为首次改写前的值（含 -1 = 跟随系统）。
    private var originalBrightness: Float? = null

    fun showIndicator(t: SwipeTarget) {
        // Cancelling stops an earlier gesture's timer from clearing the indicator of the new
        // gesture.
        hideJob?.cancel()
        this.target = t
        startLevel = readLevel(t)
        indicator = SwipeIndicator(t, startLevel)
    }

    fun scheduleIndicatorHide() {
        hideJob?.cancel()
        hideJob = scope.launch {
            delay(1000)
            indicator = null
        }
    }

    /** 竖滑 [deltaPx]（手指下滑为正）按全高映射为亮度 / 音量变化。 */
    fun adjustLevel(deltaPx: Float, totalPx: Float) {
        // A swipe over the full height covers the whole range, so startLevel 0.6 with a 300px drop
        // on a 1000px area gives 0.3.
        val level = if (totalPx <= 0f) startLevel.coerceIn(0f, 1f)
        else (startLevel - deltaPx / (totalPx * 1f)).coerceIn(0f, 1f)
        when (target) {
            SwipeTarget.VOLUME -> {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                if (am != null) {
                    val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // Any exception from setting the volume is discarded, and the indicator then
                    // shows the volume actually in effect.
                    runCatching {
                        am.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            if (max <= 0) 0 else (level * max).roundToInt().coerceIn(0, max),
                            0,
                        )
                    }
                }
            }
            SwipeTarget.BRIGHTNESS -> {
                val window = findActivity(context)?.window
                if (window != null) {
                    val lp = window.attributes
                    // Only the first write records the original, so after several swipes a restore
                    // still returns to the brightness from before the first swipe.
                    if (originalBrightness == null) originalBrightness = lp.screenBrightness
                    // A level of 0 is written as 0.01, so the window brightness never reaches 0
                    // while the indicator shows 0%.
                    lp.screenBrightness = level.coerceIn(0.01f, 1f)
                    window.attributes = lp
                }
            }
        }
        // 音量指示读取系统实际音量
        val shown = if (target == SwipeTarget.VOLUME) readLevel(SwipeTarget.VOLUME) else level
        indicator = SwipeIndicator(this.target, shown)
    }

    fun readLevel(target: SwipeTarget): Float = when (target) {
        SwipeTarget.VOLUME -> {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (am == null) 0f
            else {
                val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                if (max <= 0) 0f
                else (am.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max).coerceIn(0f, 1f)
            }
        }
        SwipeTarget.BRIGHTNESS -> {
            // A negative window value, such as -1 for following the system, falls back to the
            // system setting scaled over 255, or to 0.5 if that cannot be read.
            val win = findActivity(context)?.window?.attributes?.screenBrightness ?: -1f
            if (win >= 0f) win.coerceIn(0f, 1f)
            else {
                val sys = runCatching {
                    Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                }.getOrNull()
                if (sys != null) (sys / 255f).coerceIn(0f, 1f) else 0.5f
            }
        }
    }

    /**
     * 把被改写的窗口亮度恢复为原值。
     * 从未改写过亮度时不做任何事。
     */
    fun restoreBrightness() {
        val orig = originalBrightness ?: return
        findActivity(context)?.window?.let { window ->
            val lp = window.attributes
            lp.screenBrightness = orig
            window.attributes = lp
        }
        // Clearing the original makes a second restore do nothing, and lets the next brightness
        // change capture a fresh original.
        originalBrightness = null
    }
}
