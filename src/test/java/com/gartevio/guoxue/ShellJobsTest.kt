package com.gartevio.guoxue

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.Lifecycle
import com.gartevio.guoxue.data.NetworkRequester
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

    private fun back() {
        app.compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        app.compose.waitForIdle()
    }
}
