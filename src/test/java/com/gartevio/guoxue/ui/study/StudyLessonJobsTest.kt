package com.gartevio.guoxue.ui.study

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.gartevio.guoxue.shop.ToastOffMainThread
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Study tab and lesson page jobs, from MainActivity against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ToastOffMainThread::class])
class StudyLessonJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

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
}
