package com.gartevio.guoxue.shop

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The textbook claim of a class, from MainActivity (学习 -> 线下 -> a class -> 领取教材) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
class TextbookJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** A class member with no address adds one from the claim page, picks it and claims; a second claim is no longer offered. */
    @Test
    fun classMemberClaimsTextbookToANewAddress() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("线下")
        app.click("论语精读班（春季）")
        app.waitForRequest("GET /Textbook/info")
        app.click("领取教材")
        app.waitForRequest("GET /Mall/addressList", 20_000)
        app.waitFor("还没有收货地址")
        app.compose.onAllNodesWithText("还没有收货地址", substring = true)[0].performClick()
        app.click("+ 新增收货地址")
        val fields = app.compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("李四")
        fields[1].performTextInput("13900000001")
        fields[2].performTextInput("天河路 2 号")
        app.click("选择省 / 市 / 区")
        app.click("广东省")
        app.click("广州市")
        app.click("天河区")
        app.click("保存")
        app.waitForRequest("POST /Mall/addressSave", 20_000)
        // the address form's own field holds the same text until the form has closed
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(hasSetTextAction() and hasText("天河路 2 号", substring = true)).fetchSemanticsNodes().isEmpty() }
        app.waitFor("天河路 2 号", 20_000)
        app.compose.onAllNodesWithText("天河路 2 号", substring = true)[0].performClick()
        app.waitFor("李四", 20_000)
        app.click("提交领取")
        app.click("确认领取")
        app.waitForRequest("POST /Textbook/claim", 20_000)
        app.compose.waitUntil(20_000) { app.compose.onAllNodesWithText("提交领取").fetchSemanticsNodes().isEmpty() }
    }
}
