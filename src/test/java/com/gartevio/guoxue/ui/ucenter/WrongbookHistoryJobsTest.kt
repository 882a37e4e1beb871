package com.gartevio.guoxue.ui.ucenter

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.backend.seedWrongQuestion
import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.testing.AppRule
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wrong-question book and the learning history, from the STUDY tab's tool row. */
@RunWith(RobolectricTestRunner::class)
class WrongbookHistoryJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun clickLast(text: String) {
        app.waitFor(text, 20_000)
        app.compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.compose.waitForIdle()
    }

    @Test
    fun wrongQuestionShowsWithBothAnswersAndRedoOpensIt() {
        app.backend.seedWrongQuestion(1, 1, "B", 0)
        app.agree()
        app.waitFor("精选推荐", 20_000)
        clickLast("学习")
        clickLast("错题本")
        // The list has to come from Exam/wrongbook before the question text can show.
        app.waitForRequest("GET /Exam/wrongbook", 20_000)
        app.waitFor("出自哪部经典", 20_000)
        app.waitFor("B. 《孟子》")
        app.waitFor("A. 《论语》")
        app.waitFor("课程错题 1 题")
        clickLast("重做 ›")
        app.waitForRequest("POST /Exam/redo", 20_000)
        app.waitFor("《大学》", 20_000)
    }

    @Test
    fun historyShowsWatchedLessonAndClearEmptiesIt() {
        // The user has watched 2:05 of the free lesson 学而时习之 (10:20): the app's own progress report.
        runBlocking { CatalogRepo.submitRecord(10011, "video", 125L, 30) }
        app.agree()
        app.waitFor("精选推荐", 20_000)
        clickLast("学习")
        clickLast("历史学习")
        app.waitForRequest("GET /Study/history", 20_000)
        app.waitFor("学而时习之", 20_000)
        // The 125 seconds reported earlier are 2 * 60 + 5, so the row shows 2:05 beside the
        // lesson's full 10:20.
        app.waitFor("2:05 / 10:20")
        app.compose.onNodeWithText("清空学习历史").performScrollTo().performClick()
        // The 清空学习历史 tap opens a confirmation, and its 清空 button is taken as the last match.
        clickLast("清空")
        app.waitForRequest("POST /Study/historyClear", 20_000)
        app.waitFor("还没有开始学习", 20_000)
    }
}
