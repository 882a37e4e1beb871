/*
 * Measures play time for periodic reporting, with paused spans left out.
 */
package com.gartevio.guoxue.ui.player

/**
 * 播放秒表：只计"真正在播放"的时段。
 * - `setRunning(true)`：开始计入；`setRunning(false)`：把已计时段累计下来并暂停计时。
 * - `consumeElapsedSeconds()`：取出自上次调用以来累计的秒数并重置；运行中则从"现在"
 *   起继续计。
 * - 单次取值限定在 0 到 [PLAYBACK_REPORT_MAX_SEC] 之间。
 */
private const val PLAYBACK_REPORT_MAX_SEC = 15

class PlaybackStopwatch(
    private val now: () -> Long = { System.nanoTime() / 1_000_000 },
) {
    private var accumulatedMs = 0L
    /**
     * Start time of the current running span, or null while paused.
     */
    private var since: Long? = null

    fun setRunning(running: Boolean) {
        val t = now()
        if (running) {
            // A repeated true keeps the original start, so no time is counted twice.
            if (since == null) since = t
        } else {
            since?.let { accumulatedMs += t - it }
            since = null
        }
    }

    fun consumeElapsedSeconds(): Int {
        val t = now()
        val pending = accumulatedMs + (since?.let { t - it } ?: 0L)
        accumulatedMs = 0L
        // While running, counting restarts from t, so the span just returned is not returned
        // again.
        if (since != null) since = t
        // For example, 2,700 ms gives 2, and 40,000 ms gives 15. A negative span gives 0. The
        // dropped remainder is not carried over.
        return (pending / 1000).toInt().coerceIn(0, PLAYBACK_REPORT_MAX_SEC)
    }
}
