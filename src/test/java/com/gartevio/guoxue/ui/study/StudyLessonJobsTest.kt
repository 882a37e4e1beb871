package com.gartevio.guoxue.ui.study

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Study tab and lesson page jobs, from MainActivity against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StudyLessonJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** Taps the last node with the text through its action (the player's round back button may lie over it). */
    private fun tap(text: String) {
        app.waitFor(text, 30_000)
        app.compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1] }.performSemanticsAction(SemanticsActions.OnClick)
        app.compose.waitForIdle()
    }

    private fun studyTab() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
    }

    /** 学习 → 线下 → a class → 作业 → a homework opens the homework page. */
    @Test
    fun classroomHomeworkOpensHomeworkPage() {
        studyTab()
        app.click("线下")
        app.click("论语精读班（春季）")
        app.click("作业")
        tap("为政篇课后作业")
        app.waitForRequest("GET /Exam/homeworkstart", 30_000)
        app.waitFor("提交作业", 30_000)
    }

    private fun count(request: String) = app.backendLog().split("[backend] $request").size - 1

    /** HOME -> a course -> 目录 -> a lesson: the lesson page with its play URL. */
    private fun openLesson(course: String, lesson: String) {
        app.agree()
        app.waitFor(course)
        app.compose.onAllNodesWithText(course)[0].performScrollTo().performClick()
        app.click("目录")
        app.waitFor(lesson)
        app.compose.onAllNodesWithText(lesson)[0].performScrollTo().performClick()
        app.compose.waitForIdle()
        app.waitForRequest("GET /Study/playurl", 30_000)
    }

    /** 学习 → a course card → its catalog → a lesson → ··· → 退出课程 → confirm: the course leaves the list, also after it reloads. */
    @Test
    fun quittingCourseRemovesItFromStudyList() {
        studyTab()
        app.waitFor("《道德经》导读", 30_000)
        app.compose.onAllNodesWithText("《道德经》导读")[0].performClick()
        app.compose.waitForIdle()
        tap("道可道，非常道")
        app.waitForRequest("GET /Study/task", 30_000)
        tap("···")
        tap("退出课程")
        tap("退出课程")
        app.compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.compose.waitForIdle()
        app.waitFor("《论语》精读", 30_000)
        check(app.compose.onAllNodesWithText("《道德经》导读").fetchSemanticsNodes().isEmpty())
        val loads = count("GET /Study/mycourses")
        app.compose.onAllNodesWithText("首页").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.compose.waitForIdle()
        app.waitFor("《论语》精读", 30_000)
        check(count("GET /Study/mycourses") > loads)
        check(app.compose.onAllNodesWithText("《道德经》导读").fetchSemanticsNodes().isEmpty())
    }

    /** A locked lesson in the lesson page's catalog toasts 该课时尚未解锁 and does not load another task. */
    @Test
    fun lockedLessonShowsNoticeAndDoesNotSwitch() {
        openLesson("周易入门三十讲", "太极生两仪")
        val loads = count("GET /Study/task")
        tap("八卦取象")
        check(ShadowToast.getTextOfLatestToast() == "该课时尚未解锁")
        app.compose.waitForIdle()
        check(count("GET /Study/task") == loads)
    }

    /** The lesson page's quality chip: choosing 高清 fetches the play URL again; the 音频 chip shows the audio-mode view. */
    @Test
    fun qualityAndAudioModeSwitch() {
        openLesson("《论语》精读", "学而时习之")
        val loads = count("GET /Study/playurl")
        tap("标清")
        tap("高清")
        val end = System.currentTimeMillis() + 30_000
        while (count("GET /Study/playurl") == loads) { check(System.currentTimeMillis() < end) { "no new play url" }; Thread.sleep(50); app.compose.waitForIdle() }
        tap("音频")
        app.waitFor("音频播放中", 30_000)
    }
}
