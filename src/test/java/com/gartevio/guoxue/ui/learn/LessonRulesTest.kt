/*
 * Checks three lesson-page rules against a proxy ExoPlayer under coroutine virtual time.
 * TrialLimitCoroutine must stop a trial at its limit. PlaybackHeartbeatLoop must report every 15 s
 * of play only while playing. flatTasks and nextTaskId must walk the catalog in order. FakePlayer
 * lets each test move the position and see what the code under test asked the player to do.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.CatalogNode
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.player.PlaybackStopwatch
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The lesson page's rules: trial pause, heartbeat timing and the catalog order auto-advance follows. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LessonRulesTest {
    /** A player whose position the test sets; records pause and seek calls. */
    private class FakePlayer(var position: Long, var playing: Boolean = true) {
        /**
         * pause also clears playing, so code that polls isPlaying sees the player stopped.
         */
        var paused = false
        val seeks = mutableListOf<Long>()
        /**
         * Only the four methods named below are answered; every other call on the proxy returns
         * null.
         */
        val exo = Proxy.newProxyInstance(ExoPlayer::class.java.classLoader, arrayOf(ExoPlayer::class.java)) { _, m, args ->
            when (m.name) {
                "getCurrentPosition" -> position
                "isPlaying" -> playing
                "pause" -> { paused = true; playing = false; null }
                "seekTo" -> { seeks += args!!.last() as Long; null }
                else -> null
            }
        } as ExoPlayer
    }

    @Test
    fun trialPausesAtTheLimitAndNotBefore() = runTest {
        val player = FakePlayer(position = 10_000)
        val ended = mutableStateOf(false)
        // The coroutine is run in the runTest scope, so its delays follow virtual time.
        val job = launch { TrialLimitCoroutine(player.exo, 30_000L, ended)(this) }
        advanceTimeBy(2_000); runCurrent()
        assertFalse(player.paused)
        // This puts the position 400 ms past the 30_000 ms limit.
        player.position = 30_400
        advanceTimeBy(501); runCurrent()
        assertTrue(player.paused)
        // The player is sent back to exactly the limit, not left at the overshoot.
        assertEquals(listOf(30_000L), player.seeks)
        assertTrue(ended.value)
        job.cancel()
    }

    @Test
    fun heartbeatReportsEveryFifteenSecondsOnlyWhilePlaying() = runTest {
        // 61_999 ms is reported as 61, dropping the part of a second.
        val player = FakePlayer(position = 61_999)
        val isPlaying = mutableStateOf(true)
        val flushed = mutableLongStateOf(0L)
        val reported = mutableListOf<Long>()
        // A trial task: the loop keeps its timing but sends no report to the server.
        val task = TaskContent(type = "video", is_trial = true)
        val job = launch { PlaybackHeartbeatLoop(player.exo, PlaybackStopwatch(), task, 7, { reported += it }, isPlaying, flushed)(this) }
        advanceTimeBy(14_999); runCurrent()
        assertEquals(emptyList<Long>(), reported)
        // The clock now stands at 15_001 ms, just past the first 15 s.
        advanceTimeBy(2); runCurrent()
        assertEquals(listOf(61L), reported)
        // The flushed state holds the same second as the report.
        assertEquals(61L, flushed.longValue)
        isPlaying.value = false
        // A further 15 s with isPlaying false must bring no new report.
        advanceTimeBy(15_000); runCurrent()
        assertEquals(1, reported.size)
        job.cancel()
    }

    @Test
    fun nextLessonFollowsCatalogOrder() {
        val catalog = CourseCatalog(
            top_tasks = listOf(CatalogTask(id = 5)),
            nodes = listOf(CatalogNode(tasks = listOf(CatalogTask(id = 9), CatalogTask(id = 12)))),
        )
        // Top-level tasks come first, then each node's tasks in order.
        assertEquals(listOf(5, 9, 12), flatTasks(catalog).map { it.id })
        assertEquals(9, nextTaskId(catalog, 5))
        assertEquals(12, nextTaskId(catalog, 9))
        // Past the last task, and with no catalog, the result is 0.
        assertEquals(0, nextTaskId(catalog, 12))
        assertEquals(0, nextTaskId(null, 5))
    }
}
