package com.gartevio.guoxue.ui.auth

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in by SMS code from MINE's 去登录, and the form's own checks before any request. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * With no login, each test starts signed out, so a later AuthStore.isLoggedIn() reflects the
     * form's own sign-in.
     */
    @get:Rule val app = AppRule()

    private fun openLogin() {
        app.agree()
        app.click("我的")
        app.click("去登录")
        app.waitFor("获取验证码")
    }

    /**
     * The index counts editable nodes on the whole screen in semantics order. On the SMS form 0 is
     * the phone and 1 the code; on the reset form 2 is the new password.
     */
    private fun type(index: Int, text: String) {
        app.compose.onAllNodes(hasSetTextAction())[index].performTextInput(text)
        app.compose.waitForIdle()
    }

    /** The agreement check box: the clickable without text left of the agreement sentence. */
    private fun agree() {
        val line = app.compose.onNodeWithText("我已阅读并同意遵守", substring = true).fetchSemanticsNode().boundsInRoot
        // Filtering on an undefined Text key leaves out the labelled buttons and links, keeping
        // clickables that carry no text.
        val boxes = app.compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        // Picks the first such node whose right edge is at or left of the sentence and whose
        // vertical centre lies within the sentence's top..bottom.
        val i = boxes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.right <= line.left && it.boundsInRoot.center.y in line.top..line.bottom }
        boxes[i].performClick()
        app.compose.waitForIdle()
    }

    @Test
    fun smsCodeLogin() {
        openLogin()
        type(0, AppRule.PHONE)
        app.click("获取验证码")
        app.waitForRequest("GET /Auth/smsSend")
        // The first match is taken, which is the only send so far in this test.
        val code = Regex("SMS code for ${AppRule.PHONE}: (\\d+)").find(app.backendLog())!!.groupValues[1]
        type(1, code)
        agree()
        app.click("登录 / 注册")
        app.waitForRequest("GET /Auth/smsLogin")
        // Polls for up to 10 s, since the logged request alone does not show that the login was
        // saved.
        app.compose.waitUntil(10_000) { AuthStore.isLoggedIn() }
    }

    /** After a code goes out the send button counts down and ignores taps; at 0 it sends again. */
    @Test
    fun sendButtonCountsDownBeforeAnotherCode() {
        openLogin()
        type(0, AppRule.PHONE)
        app.click("获取验证码")
        app.waitForRequest("GET /Auth/smsSend")
        // Matches a node whose whole text is digits followed by s, such as "59s".
        val counting = SemanticsMatcher("counts down") { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { Regex("\\d+s").matches(it.text) } == true
        }
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(counting).fetchSemanticsNodes().isNotEmpty() }
        // This tap falls during the countdown; the count of exactly one smsSend below shows it
        // sent nothing.
        app.compose.onNode(counting).performClick()
        // Moves the compose clock 61 s ahead, so the countdown ends without real waiting.
        app.compose.mainClock.advanceTimeBy(61_000)
        app.waitFor("获取验证码")
        assertEquals(1, Regex("GET /Auth/smsSend").findAll(app.backendLog()).count())
        app.click("获取验证码")
        // The second send is awaited by count, because waitForRequest would match the first log
        // line at once.
        app.compose.waitUntil(20_000) { Regex("GET /Auth/smsSend").findAll(app.backendLog()).count() == 2 }
    }

    /** 忘记密码: phone, the stand-in's SMS code and a new password; then password sign-in takes the new one. */
    @Test
    fun resetPasswordThenPasswordLogin() {
        openLogin()
        app.click("密码登录")
        app.click("忘记密码?")
        app.waitFor("确认重置")
        type(0, AppRule.PHONE)
        app.click("获取验证码")
        app.waitForRequest("GET /Auth/smsSend")
        val code = Regex("SMS code for ${AppRule.PHONE}: (\\d+)").find(app.backendLog())!!.groupValues[1]
        type(1, code)
        type(2, "newpass88")
        app.click("确认重置")
        app.waitForRequest("GET /Auth/resetPwd")
        app.waitFor("密码登录")
        app.click("密码登录")
        // Indexes restart on the password form: 0 is the phone and 1 the password.
        type(0, AppRule.PHONE)
        type(1, "newpass88")
        agree()
        app.click("登录 / 注册")
        app.waitForRequest("GET /Auth/pwdLogin")
        app.compose.waitUntil(10_000) { AuthStore.isLoggedIn() }
    }

    /** An empty phone or code is refused by the form itself: no request reaches the stand-in. */
    @Test
    fun emptyPhoneOrCodeSendsNothing() {
        openLogin()
        app.click("获取验证码")
        app.waitFor("请输入正确的手机号")
        app.click("登录 / 注册")
        app.waitFor("请输入正确的手机号")
        type(0, AppRule.PHONE)
        agree()
        app.click("登录 / 注册")
        app.waitFor("请输入验证码")
        // One read of the log, after all three refused taps, covers both endpoints.
        val log = app.backendLog()
        assertFalse(log.contains("/Auth/smsSend") || log.contains("/Auth/smsLogin"))
        assertFalse(AuthStore.isLoggedIn())
    }
}
