/*
 * One-shot trigger that reports completion once progress nears or reaches its end.
 */
package com.gartevio.guoxue.track

internal class ThresholdTrigger {
    private val ratio: Double = TrackConstants.COMPLETE_RATIO
    private var fired = false

    // Fires at most once, when the end is reached or value reaches ratio of total.
    @Synchronized
    fun tryFire(value: Long, total: Long, endReached: Boolean): Boolean {
        if (fired) return false
        // With total 1000 and ratio 0.95 it fires at value 950; a zero total can only fire through
        // endReached.
        val should = endReached || (total > 0 && value >= total * ratio)
        if (should) fired = true
        return should
    }
}
