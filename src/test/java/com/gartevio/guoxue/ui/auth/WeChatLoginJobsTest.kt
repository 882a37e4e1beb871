/*
 * Signs in through WeChat with the WeChat app faked. WeChatAppPresent shadows the SDK's API class,
 * so WeChat reports as installed and the request sent is kept. The test then plays WeChat's reply
 * by calling WXEntryActivity.onResp itself, copying the state from the captured request. After
 * wxLogin, the phone is bound with the logged SMS code before AuthStore reports a login.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The WeChat app, as far as the SDK sees it: installed, takes the app's registration and its auth
 * request. The test then answers as WeChat does, through WXEntryActivity.onResp.
 */
@Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10", isInAndroidSdk = false)
class WeChatAppPresent {
    @Implementation fun registerApp(appId: String): Boolean = true
    @Implementation fun isWXAppInstalled(): Boolean = true
    /**
     * Keeps the request in the companion so the test can read it after the tap; a later request
     * replaces an earlier one.
     */
    @Implementation fun sendReq(req: BaseReq): Boolean { sent = req; return true }

    /**
     * Null until sendReq has run.
     */
    companion object { var sent: BaseReq? = null }
}

/** 微信登录 from MINE's 去登录: the WeChat answer's code goes to Auth/wxLogin, then 绑定手机号 with an SMS code signs in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WeChatAppPresent::class], instrumentedPackages = ["com.tencent.mm.opensdk"])
class WeChatLoginJobsTest {
    /**
     * Signed out, so the only way in for this test is the WeChat flow and the phone binding.
     */
    @get:Rule val app = AppRule()

    @Test
    fun wechatLoginBindsPhone() {
        app.agree()
        app.click("我的")
        app.click("去登录")
        app.waitFor("微信登录", 30_000)
        val line = app.compose.onNodeWithText("我已阅读并同意遵守", substring = true).fetchSemanticsNode().boundsInRoot
        val boxes = app.compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        // Ticks the agreement box the same way as LoginJobsTest: the first text-less clickable
        // left of the sentence and within its height.
        boxes[boxes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.right <= line.left && it.boundsInRoot.center.y in line.top..line.bottom }].performClick()
        app.compose.onNodeWithText("微").performScrollTo().performClick()
        app.compose.waitForIdle()
        // By now the tap has passed through the shadow's sendReq; the cast requires that the
        // request was an auth request.
        val req = WeChatAppPresent.sent as SendAuth.Req
        assertEquals("gx_wechat_login", req.state)
        // A successful answer with a fixed code and the request's own state.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-auth-1"; state = req.state }
        // A fresh WXEntryActivity receives the answer, in place of WeChat's callback.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(resp)
        app.waitForRequest("GET /Auth/wxLogin", 30_000)
        app.waitFor("绑定手机号", 30_000)
        // On the binding page, index 0 is the phone field and 1 the code field.
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput(AppRule.PHONE)
        app.click("获取验证码")
        app.waitForRequest("GET /Auth/smsSend", 30_000)
        val code = Regex("SMS code for ${AppRule.PHONE}: (\\d+)").find(app.backendLog())!!.groupValues[1]
        app.compose.onAllNodes(hasSetTextAction())[1].performTextInput(code)
        app.click("绑定并登录")
        app.waitForRequest("GET /Auth/wxBind", 30_000)
        // Polls until the login from wxBind has been saved.
        app.compose.waitUntil(30_000) { AuthStore.isLoggedIn() }
    }
}
