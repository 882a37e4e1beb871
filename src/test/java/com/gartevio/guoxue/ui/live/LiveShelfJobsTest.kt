package com.gartevio.guoxue.ui.live

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import com.gartevio.guoxue.backend.dropCoupon
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import kotlin.math.abs

/** The live room's gifts and shelf, reached from MainActivity: 学习 → 直播课表 → 进入 → the living room. */
@RunWith(RobolectricTestRunner::class)
class LiveShelfJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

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

    /** 易学答疑夜 has not begun: its card opens the pre-live page, 预约开播提醒 reaches the stand-in, the button turns to 已预约 and the WeChat reminder is offered. */
    @Test
    fun preLiveReminder() {
        openSchedule()
        showMonthOf(2 * 86400)
        scheduleList().performScrollToNode(hasText("易学答疑夜"))
        app.click("易学答疑夜")
        app.waitForRequest("GET /Live/openRoom", 20_000)
        app.waitFor("预约开播提醒", 20_000)
        app.click("预约开播提醒")
        app.waitForRequest("POST /Live/openSubscribe", 20_000)
        app.waitFor("已预约 · 取消预约", 20_000)
        app.screenshot("live-prelive-reserved")
        // The reservation's answer offers the WeChat reminder: the test user has no WeChat bound yet.
        app.waitFor("授权微信后，老师开播时通过服务号提醒你", 20_000)
    }

    /** 八卦取象回放 has ended: 看回放 opens the replay, which loads its chat replay and lists the room's chapters. */
    @Test
    fun replayChatAndChapters() {
        openSchedule()
        showMonthOf(-7 * 86400)
        scheduleList().performScrollToNode(hasText("看回放"))
        // Tapped through its action: under load the scrolled list may not have settled under the finger.
        app.compose.onNodeWithText("看回放").performSemanticsAction(SemanticsActions.OnClick)
        // The replay page first (a compose wait runs the frames that start its chat load), then its request.
        app.waitFor("聊天回放", 30_000)
        app.waitForRequest("GET /Live/replayChat", 30_000)
        app.click("回放章节")
        app.waitFor("乾坤二卦的象")
        app.screenshot("live-replay-chapters")
    }

    private fun openSchedule() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("直播课表")
        app.waitForRequest("GET /Live/schedule")
        // The day list holds the month's lives under day headings ("12 月 16 日 · 今天"); only the first few are drawn.
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(dayList).fetchSemanticsNodes().isNotEmpty() }
        app.compose.waitForIdle()
    }

    /** Pages the calendar to the month of the stand-in's live [offsetSec] from now (each month lists its own lives). */
    private fun showMonthOf(offsetSec: Int) {
        val now = Calendar.getInstance()
        val at = (now.clone() as Calendar).apply { add(Calendar.SECOND, offsetSec) }
        val months = (at[Calendar.YEAR] - now[Calendar.YEAR]) * 12 + at[Calendar.MONTH] - now[Calendar.MONTH]
        repeat(abs(months)) {
            app.compose.onAllNodesWithText(if (months > 0) "›" else "‹").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
            app.compose.waitForIdle()
        }
    }

    private fun openRoomFromSchedule() {
        openSchedule()
        scheduleList().performScrollToNode(hasText("进入"))
        app.click("进入")
        app.waitForRequest("GET /Live/openRoom", 20_000)
    }

    private val dayList = hasScrollToNodeAction() and hasAnyDescendant(hasText(" 月 ", substring = true))

    /** The schedule's day list: the calendar leaves it little room on a small phone. */
    // Found as the last scrollable, not by its headings: they scroll away while it scrolls.
    private fun scheduleList() = app.compose.onAllNodes(hasScrollToNodeAction()).let { it[it.fetchSemanticsNodes().size - 1] }
}
