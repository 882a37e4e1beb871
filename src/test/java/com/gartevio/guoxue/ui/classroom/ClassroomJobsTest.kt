package com.gartevio.guoxue.ui.classroom

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The classroom jobs (class detail), from MainActivity against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
class ClassroomJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** 学习 → 线下 → a class the test user is in: notices first, then its courses with the user's progress. */
    @Test
    fun myClassOpensDetailWithNoticesAndCourses() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("线下")
        app.click("论语精读班（春季）")
        app.waitForRequest("GET /Classroom/schedule")
        app.waitFor("开班通知")
        // The progress stat opens the courses tab; each course reads its progress from the schedule.
        app.click("我的进度")
        app.waitFor("《论语》精读")
        app.waitFor("已完成")
        app.screenshot("classroom-detail")
    }
}
