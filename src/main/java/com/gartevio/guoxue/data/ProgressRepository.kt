/*
 * The chart the user is working on: the last custom bazi chart drawn, so the rule screens can
 * illustrate their settings with it. Kept in memory only and dropped at logout.
 */
package com.gartevio.guoxue.data

object ProgressRepository {
    @Volatile
    private var snap: BaziChartSnap? = null

    fun saveChartSnap(s: BaziChartSnap) {
        snap = s
    }

    fun currentChart(): BaziChartSnap? = snap

    fun currentSnap(): BaziChartSnap? = snap

    fun clear() {
        snap = null
    }
}
