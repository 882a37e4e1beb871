package com.gartevio.guoxue.ui.exam

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.shop.ToastOffMainThread
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Lesson Q&A (and, to come, exams and homework), from MainActivity (HOME -> 《论语》精读 -> 目录 -> a task) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ToastOffMainThread::class])
class ExamJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

    private fun openCatalogTask(title: String) {
        app.agree()
        app.waitFor("《论语》精读")
        app.compose.onAllNodesWithText("《论语》精读")[0].performScrollTo().performClick()
        app.click("目录")
        app.waitFor(title)
        app.compose.onAllNodesWithText(title)[0].performScrollTo().performClick()
        app.compose.waitForIdle()
    }

    /** Lesson Q&A: a question asked on the lesson page reaches the stand-in and lists. */
    @Test
    fun lessonQuestionIsPostedAndListed() {
        openCatalogTask("学而时习之")
        app.waitForRequest("GET /Study/task", 20_000)
        app.click("问答")
        app.waitFor("来提第一个问题吧", 30_000)
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("何为时习？")
        app.click("➤")
        app.waitForRequest("GET /Qa/create", 30_000)
        // The field is cleared on success, so the text now stands in the reloaded list, marked unanswered.
        app.waitFor("待回复", 30_000)
        app.waitFor("何为时习？")
    }
}
