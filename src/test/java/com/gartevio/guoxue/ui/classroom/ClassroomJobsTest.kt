package com.gartevio.guoxue.ui.classroom

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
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
        openOfflineClasses()
        app.click("论语精读班（春季）")
        app.waitForRequest("GET /Classroom/schedule")
        app.waitFor("开班通知")
        // The progress stat opens the courses tab; each course reads its progress from the schedule.
        app.click("我的进度")
        app.waitFor("《论语》精读")
        app.waitFor("已完成")
        app.screenshot("classroom-detail")
    }

    /** The rank stat opens the 排名 tab: the class's three members, the test user's own row marked. */
    @Test
    fun rankStatOpensClassRanking() {
        openOfflineClasses()
        app.click("论语精读班（春季）")
        app.waitForRequest("GET /Classroom/rank", 20_000)
        app.waitFor("3 名同学")
        app.click("班内排名")
        app.waitFor("测试学员(我)")
        // The other members' rows lie below the fold of the small test screen.
        app.compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("同窗乙"))
        app.waitFor("同窗甲")
    }

    /** 学习 → 线下 → 全部班级 opens my class list, whose unexpired card opens that class. */
    @Test
    fun allClassesOpensMyClassList() {
        openOfflineClasses()
        app.waitFor("论语精读班（春季）", 30_000)
        app.compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("全部班级 ›"))
        app.click("全部班级 ›")
        app.waitFor("加入班级", 30_000)
        app.click("论语精读班（春季）")
        app.waitForRequest("GET /Classroom/schedule", 30_000)
        app.waitFor("开班通知", 30_000)
    }

    /** STUDY (the last 学习, the tab) → 线下: the classes the test user is in. */
    private fun openOfflineClasses() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").onLast().performClick()
        app.click("线下")
    }
}
