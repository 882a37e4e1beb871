package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Lesson notes, from MainActivity (HOME -> a course -> 目录 -> a lesson -> 笔记) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonNotesJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openNotes() {
        app.agree()
        app.waitFor("《论语》精读")
        app.compose.onAllNodesWithText("《论语》精读")[0].performScrollTo().performClick()
        app.click("目录")
        app.waitFor("学而时习之")
        app.compose.onAllNodesWithText("学而时习之")[0].performScrollTo().performClick()
        app.compose.waitForIdle()
        app.waitForRequest("GET /Study/task", 20_000)
        app.click("笔记")
        app.waitForRequest("GET /Note/list", 20_000)
    }

    /** A typed note is saved to the stand-in and listed under the notes tab with its lesson's title. */
    @Test
    fun typedNoteIsSavedAndListed() {
        openNotes()
        app.compose.onNode(hasSetTextAction()).performTextInput("温故而知新")
        app.click("保存")
        app.waitForRequest("POST /Note/save", 20_000)
        app.waitFor("温故而知新", 20_000)
        app.waitFor("学而时习之 · ")
    }

    /** A stroke drawn on the handwriting pad is uploaded as a PNG and the image note is listed. */
    @Test
    fun handwrittenNoteIsUploadedAndListed() {
        openNotes()
        app.click("手写")
        app.waitFor("手写笔记 · ")
        app.compose.onNode(isDialog()).performTouchInput { swipe(center, center.copy(x = center.x + 80f, y = center.y + 40f), 300) }
        app.compose.onNode(hasText("保存") and hasAnyAncestor(isDialog())).performClick()
        app.waitForRequest("POST /Note/uploadImage", 20_000)
        app.waitForRequest("POST /Note/save", 20_000)
        app.waitFor("[手写笔记]", 20_000)
    }
}
