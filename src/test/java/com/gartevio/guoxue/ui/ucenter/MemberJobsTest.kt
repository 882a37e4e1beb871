package com.gartevio.guoxue.ui.ucenter

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Membership, from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** MINE -> 查看权益: the stand-in's SVIP plans; 立即支付 creates an order, and with no payment app it stays unpaid. */
    @Test
    fun membershipPlansAndUnpaidOrder() {
        app.agree()
        app.click("我的")
        app.click("查看权益")
        app.waitForRequest("GET /Member/plans")
        app.waitFor("SVIP 年卡")
        app.compose.onNodeWithText("立即支付", substring = true).performScrollTo().performClick()
        app.waitForRequest("POST /Member/orderCreate")
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("支付中…").fetchSemanticsNodes().isEmpty() }
        assertTrue(app.compose.onAllNodesWithText("SVIP 开通成功").fetchSemanticsNodes().isEmpty())
    }
}
