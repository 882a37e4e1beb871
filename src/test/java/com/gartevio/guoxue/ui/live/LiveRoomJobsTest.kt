package com.gartevio.guoxue.ui.live

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live room's jobs, reached from MainActivity: 学习 → 直播课表 → a live item → the room. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the month calendar and the list under it.
@Config(qualifiers = "w411dp-h914dp")
class LiveRoomJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

    /** The stand-in's open live 周末读经会 is on now: 进入 opens its room, and a chat text goes out and shows. */
    @Test
    fun scheduleOpensLiveRoomAndChatTextShows() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("直播课表")
        app.waitForRequest("GET /Live/schedule")
        app.waitFor("周末读经会")
        app.screenshot("live-schedule-today")
        app.click("进入")
        app.waitForRequest("GET /Live/openRoom")
        app.waitFor("说点什么…", 20_000)
        app.compose.onNode(hasSetTextAction()).performTextInput("老师好")
        app.compose.onNodeWithText("→").performClick()
        app.compose.waitUntil(10_000) {
            app.compose.onAllNodesWithText("老师好", substring = true).fetchSemanticsNodes().size == 1 &&
                app.compose.onAllNodesWithText("说点什么…").fetchSemanticsNodes().isNotEmpty()
        }
        app.screenshot("live-room-chat")
    }
}
