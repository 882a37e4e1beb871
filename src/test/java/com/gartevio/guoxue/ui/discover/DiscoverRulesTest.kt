package com.gartevio.guoxue.ui.discover

import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.data.SearchHistory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the discover jobs rest on: search history and the player's time readout. */
@RunWith(RobolectricTestRunner::class)
class DiscoverRulesTest {
    @Test
    fun searchHistoryKeepsSearchOrderDropsRepeatsAndBlanksAndKeepsTheNewestTen() = runBlocking {
        SearchHistory.init(ApplicationProvider.getApplicationContext())
        SearchHistory.clearHistory()
        for (i in 1..12) SearchHistory.saveKeyword(" kw$i ")
        SearchHistory.saveKeyword("kw5")
        SearchHistory.saveKeyword("   ")
        assertEquals((3..12).map { "kw$it" }, SearchHistory.getHistoryFlow().first())
        SearchHistory.clearHistory()
        assertEquals(emptyList<String>(), SearchHistory.getHistoryFlow().first())
    }

    @Test
    fun durationShowsWholeMinutesAndSecondsWithoutHours() {
        assertEquals("02:05", formatDuration(125_999))
        assertEquals("62:05", formatDuration(3_725_000))
        assertEquals("00:00", formatDuration(-4_000))
    }
}
