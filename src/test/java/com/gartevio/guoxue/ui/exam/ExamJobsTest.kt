package com.gartevio.guoxue.ui.exam

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Exams, homework and lesson Q&A, from MainActivity (HOME -> 《论语》精读 -> 目录 -> a task) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExamJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openCatalogTask(title: String) {
        app.agree()
        app.waitFor("《论语》精读")
        app.compose.onAllNodesWithText("《论语》精读")[0].performScrollTo().performClick()
        app.click("目录")
        app.waitFor(title)
        app.compose.onAllNodesWithText(title)[0].performScrollTo().performClick()
        app.compose.waitForIdle()
    }

    /** The task's notice button, tapped through its action: on the small test screen the player's round back button lies over it. */
    private fun answerTask(title: String) {
        openCatalogTask(title)
        app.waitFor("去作答", 30_000)
        app.compose.onAllNodesWithText("去作答")[0].performSemanticsAction(SemanticsActions.OnClick)
        app.compose.waitForIdle()
    }

    /** Quiz: one right answer of three (40 of 100 points), answer sheet, submit; the stand-in's grade shows. */
    @Test
    fun quizIsAnsweredSubmittedAndGraded() {
        answerTask("学而篇随堂测验")
        app.waitForRequest("GET /Exam/start", 30_000)
        app.click("A. 《论语》")
        app.click("答题卡")
        app.click("3")
        app.click("交卷")
        app.waitFor("确认交卷？")
        app.compose.onAllNodesWithText("交卷").let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        app.waitForRequest("POST /Exam/submit", 30_000)
        app.waitFor("40 分", 30_000)
        app.waitFor("未通过，再接再厉")
    }

    /** Homework: the written answer is submitted and waits for the teacher. */
    @Test
    fun homeworkIsSubmittedAndAwaitsReview() {
        answerTask("课后作业：抄写与感想")
        app.waitForRequest("GET /Exam/homeworkstart", 30_000)
        app.waitFor("提交作业", 30_000)
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("学而时习之，不亦说乎。")
        app.click("提交作业")
        app.waitForRequest("POST /Exam/homeworksubmit", 30_000)
        app.waitFor("主观题待老师批阅", 30_000)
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
