/*
 * Refreshes the watermark on a fixed period while the lifecycle is at least STARTED. Each pass
 * formats the configured fields with the current time and falls back to "UID<uid>" when the result
 * is blank. It then records the tick time, measures the text and places it at new offsets inside
 * the space left free. There is no hidden phase and no shown flag, so the text is always live.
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

/**
 * 每隔 intervalMs 刷新一次水印文案，并重新计算位置。
 */
suspend fun WatermarkTextLauncher(
    lifecycleOwner: LifecycleOwner,
    config: WatermarkConfig,
    nickname: String,
    mobile: String,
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
    offsetYPx: MutableIntState
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        while (isActive) {
            val raw = NoteFormatter.formatCaption(config.fields, nickname, mobile, uid, NoteFormatter.currentTimeText())
            text.value = if (raw.isBlank()) "UID$uid" else raw
            // The tick time is taken before measuring, so it marks when the new text was set.
            lastTickAt.longValue = SystemClock.elapsedRealtime()
            // 重新测量与计算偏移
            val m = textMeasurer.measure(text.value, watermarkTextStyle)
            val tW = m.size.width
            val tH = m.size.height
            val ltW = (maxWPx - tW).let { if (it < 0) 0 else it }
            // Vertical room excludes reservePx, and both dimensions clamp at 0 so an oversized
            // text sits at the top-left edge.
            val ltH = (maxHPx - tH - reservePx).let { if (it < 0) 0 else it }
            // Offsets are drawn again on every pass, even when the text is unchanged, so the
            // watermark moves each period.
            when (config.position) {
                "top" -> { offsetXPx.intValue = if (ltW > 0) (0..ltW).random() else 0; offsetYPx.intValue = 0 }
                "middle" -> { offsetXPx.intValue = if (ltW > 0) (0..ltW).random() else 0; offsetYPx.intValue = ltH / 2 }
                "bottom" -> { offsetXPx.intValue = if (ltW > 0) (0..ltW).random() else 0; offsetYPx.intValue = ltH }
                else -> { offsetXPx.intValue = if (ltW > 0) (0..ltW).random() else 0; offsetYPx.intValue = if (ltH > 0) (0..ltH).random() else 0 }
            }
            // This is the loop's only pause, so intervalMs alone sets the refresh rate.
            delay(intervalMs)
        }
    }
}
