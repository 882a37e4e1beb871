package com.gartevio.guoxue.ui.study

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The study tab's jobs, from MainActivity (bottom bar 学习) against the backend stand-in; logged in unless a test says guest. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StudyJobsTest {
    @get:Rule val app = AppRule()

    private fun studyTab(login: Boolean = true) {
        if (login) app.login()
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.compose.waitForIdle()
    }

    /** The study tab lists the courses the test user is enrolled in (1 and 5), not the others. */
    @Test
    fun studyTabListsMyCourses() {
        studyTab()
        app.waitFor("《论语》精读")
        app.waitFor("《道德经》导读")
        app.screenshot("study-tab")
        check(app.compose.onAllNodesWithText("楷书入门").fetchSemanticsNodes().isEmpty())
    }

    /** Tablet: a sort picked for the courses in progress is still the one shown after the app is opened again. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun tabletSortChoiceIsKeptOnReopen() {
        studyTab()
        app.waitFor("《论语》精读")
        app.click("按购买时间 ⌄")
        app.click("按课程名称")
        app.waitFor("按课程名称 ⌄")
        app.compose.activityRule.scenario.recreate()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.waitFor("《论语》精读")
        app.waitFor("按课程名称 ⌄")
    }

    /** 学习 → 直播 lists the upcoming and current lives (not the ended ones); a tap opens that live lesson's page. */
    @Test
    fun liveSegmentListsUpcomingLivesAndOpensLesson() {
        studyTab()
        app.click("直播")
        app.waitFor("入门答疑直播", 30_000)
        app.waitFor("易学答疑夜")
        check(app.compose.onAllNodesWithText("八卦取象回放").fetchSemanticsNodes().isEmpty())
        app.click("入门答疑直播")
        app.waitForRequest("GET /Study/task", 30_000)
    }

    /** 学习 → 题库 shows the question-bank panel, whose 去错题本 opens the wrong-question book. */
    @Test
    fun questionBankSegmentLeadsToWrongbook() {
        studyTab()
        app.click("题库")
        app.waitFor("题目跟着课时走")
        app.click("去错题本")
        app.waitForRequest("GET /Exam/wrongbook", 30_000)
    }

    /** Guest: 学习 shows 登录后开始学习, and 去登录 opens the login page. */
    @Test
    fun guestSeesLoginPromptThatOpensLogin() {
        studyTab(login = false)
        app.waitFor("登录后开始学习")
        app.click("去登录")
        app.waitFor("获取验证码", 30_000)
    }
}
