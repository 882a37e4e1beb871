package com.gartevio.guoxue.ui.ucenter

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live schedule's jobs, from MainActivity: bottom bar 学习 → 直播课表. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the month calendar and the list under it.
@Config(qualifiers = "w411dp-h914dp")
class LiveScheduleJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openSchedule() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("直播课表")
        app.waitForRequest("GET /Live/schedule")
    }

    /** The upcoming lesson live (入门答疑直播, tomorrow) gets 提醒我: a tap books it and the button turns 已预约. */
    @Test
    fun remindBooksUpcomingLesson() {
        openSchedule()
        app.waitFor("入门答疑直播")
        app.click("提醒我")
        app.waitForRequest("POST /Live/subscribe")
        app.waitFor("已预约")
        app.screenshot("live-schedule")
    }
}
