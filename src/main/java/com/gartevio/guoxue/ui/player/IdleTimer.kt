/*
 * Returns true once a condition (enabled, active and not blocked) has held across successive ticks
 * for the timeout, and restarts the count whenever the condition breaks.
 */
package com.gartevio.guoxue.ui.player

/** 条件持续满足 [timeoutMs] 后返回一次 true；条件中断即重新计时。 */
class IdleTimer(private val timeoutMs: Long = 15_000L) {
    /**
     * -1 means no run is in progress; the first tick that meets the condition only records its
     * time.
     */
    private var since = -1L

    fun tick(nowMs: Long, enabled: Boolean, active: Boolean, blocked: Boolean): Boolean {
        if (enabled && active && !blocked) {
            val start = since
            if (start < 0L) {
                since = nowMs
                return false
            }
            // With a 15000 timeout and a start at 1000, a tick at 16000 returns true and resets,
            // so the next tick that meets the condition begins a new run.
            if (nowMs - start >= timeoutMs) {
                since = -1L
                return true
            }
            return false
        }
        since = -1L
        return false
    }
}
