package com.gartevio.guoxue.ui.ucenter

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MINE's 我的笔记 row (NavActionDispatcher code 11) opens the notes page, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MineNotesJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** A note written on the page reaches Note/save, comes back listed from Note/list, and deletes. */
    @Test
    fun writeListAndDeleteNote() {
        app.agree()
        app.click("我的")
        app.waitFor("我的笔记", 30_000)
        app.compose.onNodeWithText("我的笔记").performScrollTo().performClick()
        app.waitFor("还没有笔记", 30_000)
        app.waitForRequest("GET /Note/list", 30_000)
        app.click("写第一条笔记")
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("学而时习之")
        app.click("保存")
        app.waitForRequest("POST /Note/save", 30_000)
        app.waitFor("学而时习之", 30_000)
        app.click("删除")
        // Tapping 删除 brings up a second 删除 node, and the last one in the tree is the one tapped to
        // confirm.
        app.compose.onAllNodesWithText("删除").onLast().performClick()
        app.waitForRequest("POST /Note/delete", 30_000)
        app.waitFor("还没有笔记", 30_000)
    }

    /** Two quick taps on 保存 for a new note save it once: one Note/save, one note listed. */
    @Test
    fun doubleTapOnSaveSavesOneNote() {
        app.agree()
        app.click("我的")
        app.waitFor("我的笔记", 30_000)
        app.compose.onNodeWithText("我的笔记").performScrollTo().performClick()
        app.waitFor("还没有笔记", 30_000)
        app.click("写第一条笔记")
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("学而时习之")
        // Both clicks go in one touch-input batch, so the second lands before the UI can react to
        // the first.
        app.compose.onNodeWithText("保存").performTouchInput { click(); click() }
        app.waitForRequest("POST /Note/save", 30_000)
        // The editor counts as closed once no text field is left on screen.
        app.compose.waitUntil(30_000) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        app.waitFor("学而时习之", 30_000)
        Thread.sleep(500)
        app.compose.waitForIdle()
        // Splitting the log on the request line gives one more piece than there are occurrences,
        // so 1 means exactly one save.
        assertEquals(1, app.backendLog().split("[backend] POST /Note/save").size - 1)
        assertEquals(1, app.compose.onAllNodesWithText("学而时习之").fetchSemanticsNodes().size)
    }
}
