package com.gartevio.guoxue.ui.player

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runCurrent
import org.junit.Assert.assertEquals
import org.junit.Test

/** The reconnect rules of the player kit's recover banner. */
@OptIn(ExperimentalCoroutinesApi::class)
class PlaybackRecoverTest {
    private val scope = TestScope()
    private val attempts = mutableListOf<Long>()
    private val stages = mutableListOf<PlayerStage>()
    private var answer = PlayError.NETWORK

    private val machine = PlaybackStateMachine(
        launch = { block -> scope.launch { block() } },
        fetch = { done -> attempts += scope.currentTime; done(answer) },
        onStage = { stages += it },
    )

    /** Offline retries back off 2, 4, 8, 16 s, then every 10 s; the banner turns slow after 10 s. */
    @Test
    fun networkFailuresBackOffThenRetryEveryTenSeconds() {
        machine.start()
        scope.advanceTimeBy(50_001)
        assertEquals(listOf(2_000L, 6_000L, 14_000L, 30_000L, 40_000L, 50_000L), attempts)
        assertEquals(listOf(PlayerStage.RETRYING, PlayerStage.SLOW), stages)
    }

    /** A non-network failure ends recovery; a reachable stream ends it too and the next start begins again at 2 s. */
    @Test
    fun otherFailureStopsAndResumeRestartsTheTable() {
        answer = PlayError.OTHER
        machine.start()
        scope.advanceTimeBy(60_000)
        assertEquals(listOf(2_000L), attempts)
        assertEquals(listOf(PlayerStage.RETRYING, PlayerStage.NONE), stages)

        answer = PlayError.NETWORK
        attempts.clear()
        machine.start()
        scope.advanceTimeBy(6_001)
        machine.resume()
        machine.start()
        val restarted = scope.currentTime
        scope.advanceTimeBy(2_001)
        scope.runCurrent()
        assertEquals(listOf(62_000L, 66_000L, restarted + 2_000L), attempts)
    }
}
