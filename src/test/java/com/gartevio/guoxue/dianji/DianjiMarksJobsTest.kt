package com.gartevio.guoxue.dianji

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.gartevio.guoxue.net.BackendOverride
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Marks, notes, page scans and history of the classics reader (HOME → 阅读 → 论语 → 学而), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DianjiMarksJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun tap(text: String) {
        app.waitFor(text, 20_000)
        app.compose.onAllNodesWithText(text, substring = true)[0].performClick()
        app.compose.waitForIdle()
    }

    /** Opens the first piece and selects a sentence of its first segment. */
    private fun openAndSelect() {
        app.agree()
        tap("阅读")
        tap("论语")
        tap("学而时习之")
        select()
    }

    /**
     * Runs [steps], then waits for the reader's passing [message], stepping the compose clock one frame at a time:
     * the message stays 1.8 s of that clock, which an idle wait of a busy screen can pass in one go.
     */
    private fun untilMessage(message: String, steps: () -> Unit) {
        app.compose.mainClock.autoAdvance = false
        try {
            steps()
            app.compose.waitUntil(20_000) {
                app.compose.mainClock.advanceTimeByFrame()
                app.compose.onAllNodesWithText(message, substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            app.compose.mainClock.autoAdvance = true
        }
    }

    private fun select() {
        tap("子曰：学而时习之")
        app.waitFor("划线")
    }

    @Test
    fun highlightReachesServerAndTogglesOff() {
        openAndSelect()
        untilMessage("已高亮") {
            tap("划线")
            app.waitForRequest("POST /reading/mark/toggle", 20_000)
        }
        // the selection bar closes with the save
        assertFalse(app.compose.onAllNodesWithText("收藏").fetchSemanticsNodes().isNotEmpty())
        select()
        untilMessage("已取消高亮") { tap("划线") }
    }

    @Test
    fun favouriteWhileServerUnreachableShowsErrorThenSaves() {
        openAndSelect()
        val live = System.getProperty(BackendOverride.PROPERTY)
        System.setProperty(BackendOverride.PROPERTY, "http://127.0.0.1:9")
        try {
            untilMessage("网络异常") { tap("收藏") }
        } finally {
            System.setProperty(BackendOverride.PROPERTY, live)
        }
        assertFalse(app.backendLog().contains("POST /reading/mark/toggle"))
        select()
        untilMessage("已高亮") {
            tap("收藏")
            app.waitForRequest("POST /reading/mark/toggle", 20_000)
        }
    }

    /** A note written in the reader is listed under 本页标记; tapping it asks, and 删除 reaches the stand-in. */
    @Test
    fun noteDeletedFromReaderLeavesPageMarks() {
        app.agree()
        tap("阅读")
        tap("论语")
        tap("学而时习之")
        app.waitFor("有朋自远方来")
        app.compose.onAllNodesWithText("有朋自远方来", substring = true)[0].performTouchInput { longClick() }
        app.waitFor("写批注")
        app.compose.onNode(hasSetTextAction()).performTextInput("以友辅仁")
        tap("保存")
        app.waitFor("本页标记", 20_000)
        app.compose.onAllNodesWithText("以友辅仁")[0].performScrollTo().performClick()
        app.waitFor("删除这条批注?")
        untilMessage("已删除批注") {
            app.compose.onAllNodesWithText("删除").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
            app.waitForRequest("POST /reading/note/delete", 20_000)
        }
        app.compose.waitUntil(20_000) { app.compose.onAllNodesWithText("本页标记").fetchSemanticsNodes().isEmpty() }
    }

    /** 原图 opens the page scan of the piece and 下一页 loads the next page from the stand-in. */
    @Test
    fun pageScanOpensAndTurns() {
        app.agree()
        tap("阅读")
        tap("论语")
        tap("学而时习之")
        tap("原图")
        app.waitForRequest("GET /dianji/page", 20_000)
        app.waitFor("原图 · 第 1 页", 20_000)
        tap("下一页")
        app.waitFor("原图 · 第 2 页", 20_000)
        tap("关闭")
        app.waitFor("学而时习之")
    }

    /** A chapter read shows under the channel's 阅读记录 and opens the reader again from there. */
    @Test
    fun readChapterListsInHistory() {
        app.agree()
        tap("阅读")
        tap("论语")
        tap("学而时习之")
        app.waitForRequest("POST /reading/progress/save", 20_000)
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor("阅读记录")
        app.compose.onAllNodesWithText("阅读记录")[0].performScrollTo().performClick()
        app.compose.waitUntil(20_000) { app.compose.onAllNodesWithText("我的批注").fetchSemanticsNodes().isEmpty() }
        tap("学而时习之")
        app.waitFor("有朋自远方来", 20_000)
    }
}
