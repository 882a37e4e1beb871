/*
 * Holds the current session id and swaps in a new one after a long background stay.
 */
package com.gartevio.guoxue.track

internal class SessionTracker(private val newId: () -> String) {
    @Volatile var id: String = newId()
        private set

    @Volatile var lastBackgroundAt: Long = 0L
    private val gapMs = TrackConstants.BACKGROUND_THRESHOLD_MS

    // Starts a new session when the app stayed in the background longer than gapMs.
    fun rotateSessionIfStale(now: Long): Boolean {
        val bgAt = lastBackgroundAt
        // Zero means no background time is recorded, so the session is kept.
        if (bgAt <= 0L) return false

        // Cleared so each background stay is judged once; backgrounded at 10000 and resumed at
        // 45000 gives 35000 ms, above 30000, so the id rotates.
        lastBackgroundAt = 0L
        if (now - bgAt > gapMs) {
            id = newId()
            return true
        }
        return false
    }
}
