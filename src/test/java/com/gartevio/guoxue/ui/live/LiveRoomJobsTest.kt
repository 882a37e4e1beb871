package com.gartevio.guoxue.ui.live

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode

/** The live room's jobs, reached from MainActivity: 学习 → 直播课表 → a live item → the room. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

    /** The stand-in's open live 周末读经会 is on now: 进入 opens its room, which fetches its chat token. */
    @Test
    fun scheduleOpensLiveRoom() {
        openRoomFromSchedule()
        app.waitForRequest("GET /Live/openImToken")
    }

    private fun openRoomFromSchedule() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("直播课表")
        app.waitForRequest("GET /Live/schedule")
        app.waitFor("周末读经会")
        app.compose.waitForIdle()
        scheduleList("周末读经会").performScrollToNode(hasText("进入"))
        app.click("进入")
        app.waitForRequest("GET /Live/openRoom")
    }

    /** The schedule's day list (the last scrollable holding [text]): the calendar leaves it little room on a small phone. */
    private fun scheduleList(text: String) =
        app.compose.onAllNodes(hasScrollToNodeAction() and hasAnyDescendant(hasText(text))).let { it[it.fetchSemanticsNodes().size - 1] }
}
