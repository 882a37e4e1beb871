/*
 * Checks three rules against the real code: the stored search history, formatDuration's
 * minute-and-second readout, and how often PlaybackProgressLoop reports watch time. The history
 * test reads storage through the application context from Robolectric. The watch-time test drives
 * the loop with a proxy ExoPlayer and coroutine virtual time. A started Backend counts the
 * requests it receives, read back from captured standard output. The override property must be set
 * before the loop runs, and the finally block undoes the property, the backend and the output
 * stream.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.backend.Backend
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.net.BackendOverride
import com.gartevio.guoxue.track.ThresholdTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import com.gartevio.guoxue.data.SearchHistory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the discover jobs rest on: search history, the player's time readout and its watch-time report. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DiscoverRulesTest {
    @Test
    fun searchHistoryKeepsSearchOrderDropsRepeatsAndBlanksAndKeepsTheNewestTen() = runBlocking {
        SearchHistory.init(ApplicationProvider.getApplicationContext())
        SearchHistory.clearHistory()
        // Each keyword is padded with spaces, yet the stored entries come back as plain kw3 to
        // kw12, so saving trims them and keeps only the newest ten.
        for (i in 1..12) SearchHistory.saveKeyword(" kw$i ")
        // A repeat of kw5 leaves kw5 where it first stood instead of moving it to the end.
        SearchHistory.saveKeyword("kw5")
        // An all-blank keyword is not stored at all.
        SearchHistory.saveKeyword("   ")
        assertEquals((3..12).map { "kw$it" }, SearchHistory.getHistoryFlow().first())
        SearchHistory.clearHistory()
        assertEquals(emptyList<String>(), SearchHistory.getHistoryFlow().first())
    }

    @Test
    fun durationShowsWholeMinutesAndSecondsWithoutHours() {
        // 125_999 ms drops its fraction to 125 s, which shows as 2 min 5 s.
        assertEquals("02:05", formatDuration(125_999))
        // 3_725_000 ms is 3725 s, shown as 62:05 rather than rolling over into hours.
        assertEquals("62:05", formatDuration(3_725_000))
        // A negative time clamps to zero.
        assertEquals("00:00", formatDuration(-4_000))
    }

    /** The free-class player reports watch time to the server once 20 s have played, and never for paused time. */
    @Test
    fun freePlayReportsEachTwentyPlayingSecondsOnly() = runTest {
        // The proxy reads this on every isPlaying call, so setting it to false later pauses the
        // player as the loop sees it.
        var playing = true
        val exo = Proxy.newProxyInstance(ExoPlayer::class.java.classLoader, arrayOf(ExoPlayer::class.java)) { _, m, _ ->
            when (m.name) {
                "isPlaying" -> playing
                "getCurrentPosition", "getDuration" -> 0L
                else -> null
            }
        } as ExoPlayer
        // Standard output is captured because the request count is taken from the text written
        // there.
        val out = System.out
        val log = ByteArrayOutputStream()
        System.setOut(PrintStream(log, true))
        val backend = Backend.start(0)
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl())
        // The capture is read under the same lock ByteArrayOutputStream takes when writing,
        // because server threads write to it while the test reads.
        fun reports() = Regex("POST /openvideo/api_watch_report").findAll(synchronized(log) { log.toString() }).count()
        try {
            val loop = PlaybackProgressLoop(exo, ThresholdTrigger(), 4, CoroutineScope(Dispatchers.IO), mutableLongStateOf(0L),
                mutableLongStateOf(0L), mutableStateOf<OvVideoDetail?>(null), mutableStateOf(""))
            val job = launch { loop.run() }
            advanceTimeBy(19_000); runCurrent() // 1 s first wait, then 19 playing ticks
            // The report is sent on Dispatchers.IO in real time, so a real pause lets any early
            // request arrive before the count is checked.
            Thread.sleep(1_000)
            assertEquals(0, reports())
            advanceTimeBy(1_000); runCurrent()
            // Real time is polled for up to 10 s, since virtual time does not speed up the request
            // on the IO dispatcher.
            val end = System.currentTimeMillis() + 10_000
            while (reports() == 0 && System.currentTimeMillis() < end) Thread.sleep(50)
            assertEquals(1, reports())
            playing = false
            // Thirty paused seconds must add no second report.
            advanceTimeBy(30_000); runCurrent()
            Thread.sleep(1_000)
            assertEquals(1, reports())
            job.cancel()
        } finally {
            System.clearProperty(BackendOverride.PROPERTY)
            backend.stop()
            System.setOut(out)
        }
    }
}
