package com.gartevio.guoxue.ui.live

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.gartevio.guoxue.backend.dropCoupon
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live room's gifts and shelf, reached from MainActivity: 学习 → 直播课表 → 进入 → the living room. */
@RunWith(RobolectricTestRunner::class)
class LiveShelfJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

    /** 赏 opens the gift sheet; 送出 asks the age once, then the order reaches the stand-in and, with no payment app, stays unpaid. */
    @Test
    fun giftOrderStaysUnpaid() {
        openRoomFromSchedule()
        // 赏 shows once the room's gift config has loaded.
        app.compose.waitUntil(30_000) { app.compose.onAllNodesWithText("赏").fetchSemanticsNodes().isNotEmpty() }
        app.click("赏")
        app.waitFor("打赏老师")
        app.compose.onNodeWithText("送出", substring = true).performClick()
        app.click("确认")
        app.waitForRequest("POST /Live/giftOrder", 20_000)
        app.compose.waitUntil(20_000) { app.compose.onAllNodesWithText("送出", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Unpaid: the sheet stays open for another try and the order is never confirmed paid.
        assertTrue(app.compose.onAllNodesWithText("打赏老师").fetchSemanticsNodes().isNotEmpty())
        app.screenshot("live-gift-unpaid")
    }

    /** 袋 opens 本场推荐; on the coupons tab 领取 claims a coupon through the stand-in and the button turns to 已领取. */
    @Test
    fun shelfCouponClaim() {
        app.backend.dropCoupon(1, 1)
        openRoomFromSchedule()
        // 袋 stands on the player and in the chat input: either opens the shelf.
        app.compose.waitUntil(30_000) { app.compose.onAllNodesWithText("\u888b").fetchSemanticsNodes().isNotEmpty() }
        app.compose.onAllNodesWithText("\u888b")[0].performClick()
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("优惠券", substring = true).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onAllNodesWithText("优惠券", substring = true).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("领取")
        app.waitForRequest("POST /Live/claimCoupon", 20_000)
        app.waitFor("已领取", 20_000)
        app.screenshot("live-shelf-coupon")
    }

    private fun openSchedule() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("直播课表")
        app.waitForRequest("GET /Live/schedule")
        app.waitFor("周末读经会")
        app.compose.waitForIdle()
    }

    private fun openRoomFromSchedule() {
        openSchedule()
        scheduleList("周末读经会").performScrollToNode(hasText("进入"))
        app.click("进入")
        app.waitForRequest("GET /Live/openRoom", 20_000)
    }

    /** The schedule's day list (the last scrollable holding [text]): the calendar leaves it little room on a small phone. */
    private fun scheduleList(text: String) =
        app.compose.onAllNodes(hasScrollToNodeAction() and hasAnyDescendant(hasText(text))).let { it[it.fetchSemanticsNodes().size - 1] }
}
