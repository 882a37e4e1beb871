/*
 * Tests the question-and-answer flow from the STUDY tab. It asks a question, sees it listed as
 * awaiting a reply, then opens it and posts a reply, checking each backend request by its logged
 * line.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My Q&A from the STUDY tab's tool row: ask a question, open it, reply. */
@RunWith(RobolectricTestRunner::class)
class MyQaJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /**
     * Takes the last of the nodes that show the text, so a label that appears more than once still
     * resolves to a single node.
     */
    private fun clickLast(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.compose.waitForIdle()
    }

    @Test
    fun askQuestionThenOpenItAndReply() {
        app.agree()
        app.waitFor("精选推荐")
        clickLast("学习")
        clickLast("我的问答")
        app.waitForRequest("GET /Study/mycourses", 20_000)
        app.waitFor("还没有提过问题")
        clickLast("我要提问")
        app.waitFor("问题标题")
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("学而时习之何解")
        app.click("提交")
        app.waitForRequest("GET /Qa/create", 20_000)
        app.waitFor("学而时习之何解")
        app.waitFor("待回复")

        clickLast("学而时习之何解")
        app.waitForRequest("GET /Qa/detail", 20_000)
        // The reply field appears only after Qa/detail has loaded, so the test waits for a text
        // field to exist before typing.
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("请老师指点")
        app.click("发送")
        app.waitForRequest("GET /Qa/reply", 20_000)
        app.waitFor("请老师指点")
    }
}
