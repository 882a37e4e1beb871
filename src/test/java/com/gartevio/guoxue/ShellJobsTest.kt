package com.gartevio.guoxue

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.content.ClipboardManager
import androidx.lifecycle.Lifecycle
import com.gartevio.guoxue.backend.seedMember
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.expiry.DebugSettings
import com.gartevio.guoxue.data.PrivacyAgreement
import com.gartevio.guoxue.pay.PendingPayStore
import com.gartevio.guoxue.testing.AppRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The shell's jobs, from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    @get:Rule val app = AppRule()

    private val activity get() = app.compose.activity

    @Test
    fun consentAgreeSavesAndOpensHome() {
        app.agree()
        app.waitFor("首页")
        assertTrue(PrivacyAgreement.hasAgreedPrivacy(activity))
    }

    @Test
    fun homeLoadsSectionsFromStandIn() {
        app.agree()
        app.waitFor("精选推荐")
        app.waitFor("《论语》精读")
    }

    @Test
    fun consentDeclineAsksAgainThenLeaves() {
        app.click("不同意")
        app.click("再看看")
        app.click("不同意")
        app.click("退出应用")
        assertTrue(activity.isFinishing)
        assertFalse(PrivacyAgreement.hasAgreedPrivacy(activity))
    }

    @Test
    fun guestSwitchesTabs() {
        app.agree()
        app.click("排盘")
        app.waitFor("排盘工具")
        app.click("明师")
        app.waitFor("周文清")
        app.click("首页")
        app.waitFor("精选推荐")
    }

    @Test
    fun backGoesHomeThenTwiceExits() {
        app.agree()
        app.click("排盘")
        back()
        app.waitFor("精选推荐")
        back()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updatePromptForNewerVersion() {
        // An older install than the stand-in's latest version (500).
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).longVersionCode = 400
        app.agree()
        app.waitFor("以后再说", 30_000) // the check answers after the consent, slowly on a loaded machine
        app.click("以后再说")
        app.compose.onAllNodesWithText("发现新版本", substring = true).assertCountEquals(0)
    }

    @Test
    fun analyticsEventsReachTrackEndpoint() {
        app.agree()
        app.waitFor("精选推荐")
        // Going to the background flushes the queued events.
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        app.waitForRequest("POST /luopanapi/track/collect")
    }

    @Test
    fun pendingUnpaidOrderIsRecheckedOnResumeAndStays() {
        app.login()
        val orderNo = runBlocking { NetworkRequester.api.createOrder(201, "alipay", null) }.data!!.order_no
        PendingPayStore.savePendingCourse(activity, orderNo)
        app.agree()
        app.waitForRequest("GET /Corder/detail")
        app.compose.waitForIdle()
        val prefs = activity.getSharedPreferences("gx_settings", 0)
        assertEquals(PendingPayStore.KIND_COURSE, prefs.getString("pending_pay_kind", ""))
    }

    @Test
    fun homeOpensCoursePageWithCatalog() {
        app.agree()
        openCourse("《论语》精读")
        app.click("目录")
        app.waitFor("学而第一")
        app.waitFor("学而时习之")
    }

    @Test
    fun coursePageFavourites() {
        app.login()
        app.agree()
        // A free course the test user has not joined (《论语》精读 comes with the user's class).
        openCourse("楷书入门")
        app.click("收藏")
        app.waitFor("已收藏")
        // Opened again, the page reads the favourite back from the server.
        back()
        openCourse("楷书入门")
        app.waitFor("已收藏")
    }

    @Test
    fun shareSheetCopiesCourseLink() {
        app.agree()
        openCourse("《论语》精读")
        app.click("分享")
        app.click("链") // 复制链接
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith("#/pages/course/detail?id=1"))
    }

    @Test
    fun coursePageJoinsFreeCourse() {
        app.login()
        app.agree()
        openCourse("楷书入门")
        app.click("加入学习")
        app.waitForRequest("GET /Study/join")
        // The reload after a good join finds the plan among the user's courses.
        app.waitFor("开始学习")
    }

    @Test
    fun coursePageBuysPaidCourseStaysUnpaid() {
        app.login()
        app.agree()
        openCourse("周易入门三十讲")
        app.waitFor("立即购买 ¥199") // Corder/preview without a coupon
        app.compose.onAllNodesWithText("立即购买", substring = true)[0].performClick()
        app.waitFor("确认订单")
        app.waitFor("¥179.1") // the welcome 九折 coupon, ticked
        app.click("立即支付")
        app.waitForRequest("GET /Corder/pay")
        // No WeChat/Alipay here: the pay button comes back and the form stays, unpaid.
        app.waitFor("立即支付")
        app.compose.onAllNodesWithText("支付成功").assertCountEquals(0)
        // 不使用优惠券 is charged the full price.
        app.click("不使用优惠券")
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("−¥19.9").fetchSemanticsNodes().isEmpty() } // the 优惠券 row goes
        app.click("立即支付")
        fun orders() = runBlocking { NetworkRequester.api.listOrders(1) }.data!!.list.map { it.price_pay to it.coupon_id }.toSet()
        app.compose.waitUntil(10_000) { orders().size == 2 }
        assertEquals(setOf("179.10" to 1, "199.00" to 0), orders())
    }

    @Test
    fun expiryReminderWithinSevenDays() {
        app.login()
        app.backend.seedMember(1, "svip", System.currentTimeMillis() / 1000 + 3 * 86400)
        // Both live on between tests: an earlier test's check must not count for this one.
        MineCache.invalidate()
        DebugSettings.checkedFor = null
        app.agree()
        app.waitFor("即将到期")
    }

    /** Taps the first card with [title] on HOME and waits for the course page's top row. */
    private fun openCourse(title: String) {
        app.waitFor(title)
        app.compose.onAllNodesWithText(title)[0].performScrollTo().performClick()
        app.waitFor("咨询")
    }

    private fun back() {
        app.compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        app.compose.waitForIdle()
    }
}
