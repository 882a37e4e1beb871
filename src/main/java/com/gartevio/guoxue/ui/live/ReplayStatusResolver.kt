/*
 * Maps a live session's status and timestamps to a WaitPhase for the screen after the live ends.
 * It also holds fixed titles and subtitles for those phases.
 */
package com.gartevio.guoxue.ui.live

// 直播结束后回放等待状态的判定与提示文案。
object ReplayStatusResolver {
    /**
     * This is 30 000 milliseconds, or 30 seconds. Its unit is different from the second-based
     * window below.
     */
    const val REPLAY_WAIT_POLL_MS: Long = 30_000L
    // 等待回放生成的时间窗（秒）。
    const val REPLAY_WAIT_WINDOW_SEC: Long = 21_600L
    const val REPLAY_GENERATING_TITLE = "回放生成中"
    const val REPLAY_GENERATING_SUB = "直播已结束，回放生成后将自动出现"
    const val REPLAY_UNAVAILABLE_TITLE = "本场暂无回放"
    const val LIVE_INTERRUPTED_TITLE = "直播中断，请稍候"
    const val LIVE_INTERRUPTED_BADGE = "直播中断"
    const val LIVE_INTERRUPTED_SUB = "主播恢复推流后将自动继续，无需刷新"

    /**
     * The checks run in order: status, then maintenance, then start time. So an ended session
     * under maintenance is Interrupted even past the window. Example: startAt 0 and startTime 1000
     * give an effective start of 1000. A now of 22599 returns Generating, and a now of 22600
     * returns Unavailable.
     */
    @JvmStatic
    fun resolveReplayState(status: String, startTimeSec: Long, startAtSec: Long, nowSec: Long, maintenance: Boolean): WaitPhase {
        // 只有已结束的直播才涉及回放等待。
        if (status != "ended") return WaitPhase.NotApplicable
        if (maintenance) return WaitPhase.Interrupted
        // 有 startAt 时以其为起点。
        val effectiveStart = if (startAtSec > 0) startAtSec else startTimeSec
        // If both start values are zero or negative, there is no point to measure from, so the
        // phase stays Generating.
        if (effectiveStart <= 0L) return WaitPhase.Generating
        // 超过等待窗仍无回放，视为暂无回放。
        return if (nowSec - effectiveStart < REPLAY_WAIT_WINDOW_SEC) WaitPhase.Generating else WaitPhase.Unavailable
    }
}
