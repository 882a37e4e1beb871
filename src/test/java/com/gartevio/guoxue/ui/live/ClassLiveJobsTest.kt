package com.gartevio.guoxue.ui.live

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.backend.seedCourseJoined
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The class live lesson, from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClassLiveJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** 学习 → 直播 → a class's live lesson (the 直播课表 opens only lives that are on or over): the learn page loads its room and shows it has not started yet. */
    @Test
    fun classLiveLessonShowsRoomState() {
        app.backend.seedCourseJoined(1, 2)
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("直播")
        app.waitFor("入门答疑直播", 30_000)
        app.click("入门答疑直播")
        // The learn page first (a compose wait runs the frames that start its room load), then its request.
        app.waitFor("小班 · 仅本班可见", 30_000)
        app.waitForRequest("GET /Live/room", 30_000)
        app.compose.waitUntil(20_000) { app.compose.onAllNodesWithText("直播未开始", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
