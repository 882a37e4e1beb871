package com.gartevio.guoxue.dianji

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.net.BackendOverride
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Highlighting and favouriting a passage in the classics reader (HOME → 阅读 → 论语 → 学而), against the stand-in. */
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

    private fun select() {
        tap("子曰：学而时习之")
        app.waitFor("划线")
    }

    @Test
    fun highlightReachesServerAndTogglesOff() {
        openAndSelect()
        tap("划线")
        app.waitForRequest("POST /reading/mark/toggle", 20_000)
        app.waitFor("已高亮", 20_000)
        // the selection bar closes with the save
        assertFalse(app.compose.onAllNodesWithText("收藏").fetchSemanticsNodes().isNotEmpty())
        select()
        tap("划线")
        app.waitFor("已取消高亮", 20_000)
    }

    @Test
    fun favouriteWhileServerUnreachableShowsErrorThenSaves() {
        openAndSelect()
        val live = System.getProperty(BackendOverride.PROPERTY)
        System.setProperty(BackendOverride.PROPERTY, "http://127.0.0.1:9")
        try {
            tap("收藏")
            app.waitFor("网络异常", 20_000)
        } finally {
            System.setProperty(BackendOverride.PROPERTY, live)
        }
        assertFalse(app.backendLog().contains("POST /reading/mark/toggle"))
        select()
        tap("收藏")
        app.waitForRequest("POST /reading/mark/toggle", 20_000)
        app.waitFor("已高亮", 20_000)
    }
}
