/*
 * Checks two replay rules without the backend. The first test hosts rememberReplayChat in a bare
 * ComponentActivity, copies its load state into a state holder and waits until it reads Loaded,
 * then checks the timeline's order. The second calls ReplayStatusResolver.resolveReplayState
 * directly, with times in seconds, around the six-hour mark.
 */
package com.gartevio.guoxue.ui.live

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.data.ChatMessageUtil
import com.gartevio.guoxue.data.ReplayChatData
import com.gartevio.guoxue.data.ReplayChatMsg
import com.gartevio.guoxue.net.ApiResult
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Chat replay rules the replay tab rests on: messages by offset, one gift message per order number. */
@RunWith(RobolectricTestRunner::class)
class ReplayChatRulesTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun replayChatIsSortedByOffsetAndKeepsTheEarliestCopyOfAGift() {
        val gift = JsonPrimitive("""{"order_no":"G1","id":7,"name":"花"}""")
        val data = ReplayChatData(listOf(
            ReplayChatMsg(id = 1, nick = "乙", text = "晚到", offset_sec = 30),
            ReplayChatMsg(id = 4, text = "送出 花", offset_sec = 20, sender = ChatMessageUtil.SYSTEM_SENDER, gift = gift),
            ReplayChatMsg(id = 2, nick = "甲", text = "开场", offset_sec = 5),
            ReplayChatMsg(id = 3, text = "送出 花", offset_sec = 10, sender = ChatMessageUtil.SYSTEM_SENDER, gift = gift),
        ))
        val state = mutableStateOf<LoadState>(LoadState.Loading)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric's package manager must list the activity before ActivityScenario can launch
        // it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // The loader answers at once with code 1; the wait below needs that answer to end as
            // Loaded.
            it.setContent { state.value = rememberReplayChat(1) { ApiResult(code = 1, data = data) } }
        }
        compose.waitUntil(5_000) { state.value is LoadState.Loaded }
        // Offsets 5, 10 and 30 give ids 2, 3 and 1. Id 4 (offset 20) carries the same gift as id 3
        // (offset 10), so only the earlier copy stays.
        assertEquals(listOf("r2", "r3", "r1"), (state.value as LoadState.Loaded).timeline.map { it.msg.id })
    }

    /** The wait after a room ends (it sets the room's 30 s / 10 s re-poll): only an ended room waits; a stream cut wins; six hours after the start the replay counts as unavailable. */
    @Test
    fun endedRoomWaitsForItsReplayWithinSixHours() {
        val start = 1_000L
        assertEquals(WaitPhase.NotApplicable, ReplayStatusResolver.resolveReplayState("living", start, 0L, start + 60, true))
        // With the last flag true the result is Interrupted even at 90 000 s, long past the 21 600
        // s window.
        assertEquals(WaitPhase.Interrupted, ReplayStatusResolver.resolveReplayState("ended", start, 0L, start + 90_000, true))
        assertEquals(WaitPhase.Generating, ReplayStatusResolver.resolveReplayState("ended", start, 0L, start + 21_599, false))
        // 21 600 s is exactly six hours after the start, so this is Unavailable where one second
        // earlier was Generating.
        assertEquals(WaitPhase.Unavailable, ReplayStatusResolver.resolveReplayState("ended", start, 0L, start + 21_600, false))
        // A non-zero third time (start + 21 000) keeps this same moment Generating, so the window
        // is not counted from the start alone.
        assertEquals(WaitPhase.Generating, ReplayStatusResolver.resolveReplayState("ended", start, start + 21_000, start + 21_600, false))
    }
}
