package com.gartevio.guoxue.ui.ucenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.media3.exoplayer.scheduler.Requirements
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.offline.OfflineConfig
import com.gartevio.guoxue.offline.OfflineEngine
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.wechat.WeChatManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** MINE's profile, account, about, app matrix and settings jobs, from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileAccountJobsTest {
    @get:Rule val app = AppRule()

    private fun openMine() {
        app.login()
        app.agree()
        app.click("我的")
        app.waitFor("软件设置", 30_000)
    }

    private fun scrollClick(text: String) {
        app.waitFor(text, 30_000)
        app.compose.onNodeWithText(text).performScrollTo().performClick()
        app.compose.waitForIdle()
    }

    private fun back() {
        app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.compose.waitForIdle()
    }

    /** MINE header → 个人资料 → 昵称 and 简介: each reaches the stand-in; the bio shows on the page, the nickname on MINE. */
    @Test
    fun nicknameAndBioEditsShow() {
        openMine()
        app.click("测试学员")
        app.waitFor("昵称", 30_000)
        app.click("昵称")
        app.waitFor("修改昵称")
        app.compose.onNode(hasSetTextAction()).performTextClearance()
        app.compose.onNode(hasSetTextAction()).performTextInput("新昵称")
        app.click("保存")
        app.waitForRequest("POST /Auth/updateProfile", 30_000)
        app.compose.waitUntil(30_000) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        app.click("简介")
        app.waitFor("编辑简介")
        app.compose.onNode(hasSetTextAction()).performTextInput("  读经典  ")
        app.click("保存")
        app.compose.waitUntil(30_000) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        app.waitFor("读经典", 30_000)
        assertTrue(app.backendLog().contains("[backend] POST /Auth/updateProfile"))
        back()
        app.waitFor("新昵称", 30_000)
    }

    /** 个人资料 → 手机号: the code goes out for the new phone; an empty code sends no change. */
    @Test
    fun changePhoneSendsTheCodeAndRefusesAnEmptyCode() {
        openMine()
        app.click("测试学员")
        app.click("手机号")
        app.waitFor("更换手机号", 30_000)
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("13900000001")
        app.click("获取验证码")
        app.waitForRequest("GET /Auth/smsSend", 30_000)
        app.click("确认更换")
        app.compose.waitForIdle()
        assertFalse(app.backendLog().contains("/Auth/changePhone"))
        app.waitFor("当前绑定")
    }

    /** MINE → 关于我们: the version shows, and 检查更新 asks the stand-in (its version is the installed one). */
    @Test
    fun aboutShowsTheVersionAndChecksForUpdates() {
        openMine()
        scrollClick("关于我们")
        app.waitFor("检查更新", 30_000)
        app.waitFor("v 5.0.0")
        app.click("检查更新")
        app.waitForRequest("GET /Index/appVersion", 30_000)
        app.compose.waitUntil(30_000) { ShadowToast.showedToast("已是最新版本") }
    }

    /** MINE → 应用矩阵 lists the stand-in's apps after the fixed first card. */
    @Test
    fun appMatrixListsTheStandInsApps() {
        openMine()
        app.compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("应用矩阵"))
        app.click("应用矩阵")
        app.waitForRequest("GET /app/recommend", 30_000)
        app.waitFor("示例罗盘", 30_000)
        app.waitFor("示例择日")
    }

    /** MINE → 软件设置 → 消息通知: the switch is saved and read back when settings open again. */
    @Test
    fun notificationSwitchPersists() {
        openMine()
        scrollClick("软件设置")
        scrollClick("消息通知")
        val prefs = app.compose.activity.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("notify_sound", true))
        back()
        scrollClick("软件设置")
        scrollClick("消息通知") // the reopened page read "off", so this tap turns it on
        assertEquals(true, prefs.getBoolean("notify_sound", false))
    }

    /** 软件设置 → 仅 Wi-Fi 下载与播放: the switch sets the offline cache's Wi-Fi-only rule, which reopened settings read. */
    @Test
    fun wifiOnlySwitchSetsTheDownloadRule() {
        openMine()
        scrollClick("软件设置")
        scrollClick("仅 Wi-Fi 下载与播放")
        assertFalse(OfflineConfig.isWifiOnly())
        assertEquals(Requirements.NETWORK, OfflineEngine.downloadManager.requirements.requirements)
        back()
        scrollClick("软件设置")
        scrollClick("仅 Wi-Fi 下载与播放") // the reopened page read "off", so this tap turns it on
        assertTrue(OfflineConfig.isWifiOnly())
    }

    /** The font size the preview line 天行健，君子以自强不息。 is laid out with. */
    private fun previewFontSize(): Float {
        val results = mutableListOf<TextLayoutResult>()
        app.compose.onNodeWithText("天行健，君子以自强不息。").fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
        return results[0].layoutInput.style.fontSize.value
    }

    /** 软件设置 → 正文字号「特大」: font_level 3 is saved, and reopened settings keep it, the preview at 21 against 标准's 16. */
    @Test
    fun fontSizeChoicePersists() {
        openMine()
        scrollClick("软件设置")
        app.waitFor("天行健，君子以自强不息。", 30_000)
        val standard = previewFontSize()
        scrollClick("特大")
        assertEquals(3, app.compose.activity.getSharedPreferences("gx_settings", Context.MODE_PRIVATE).getInt("font_level", 1))
        back()
        scrollClick("软件设置")
        app.waitFor("天行健，君子以自强不息。", 30_000)
        assertEquals(21f / 16f, previewFontSize() / standard, 0.001f)
    }

    /** 软件设置 → 清理缓存: the files in cacheDir go, the row reads 0 MB and the toast shows. */
    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        openMine()
        val cached = File(app.compose.activity.cacheDir, "cached.bin")
        cached.writeBytes(ByteArray(3 * 1048576))
        scrollClick("软件设置")
        app.waitFor("清理缓存", 30_000)
        assertTrue(app.compose.onAllNodesWithText("0 MB").fetchSemanticsNodes().isEmpty())
        scrollClick("清理缓存")
        app.compose.waitUntil(30_000) { ShadowToast.showedToast("缓存已清理") }
        app.waitFor("0 MB")
        assertFalse(cached.exists())
    }

    /** MINE → 去登录 without WeChat installed: the login page offers no 微信登录 (WeChatManager.isAvailable is false). */
    @Test
    fun loginOffersNoWeChatWithoutTheApp() {
        app.agree()
        app.click("我的")
        app.click("去登录")
        app.waitFor("获取验证码", 30_000)
        assertFalse(WeChatManager.isAvailable())
        assertTrue(app.compose.onAllNodesWithText("微信登录").fetchSemanticsNodes().isEmpty())
    }

    /** 软件设置 → 账号与安全 → 注销账号: the self code goes out, the code deletes the account, and the app logs out. */
    @Test
    fun deleteAccountLogsOut() {
        openMine()
        scrollClick("软件设置")
        scrollClick("账号与安全")
        scrollClick("注销账号")
        app.click("发送验证码")
        app.waitFor("确认注销", 30_000)
        val code = Regex("SMS code for 13800000000: (\\d{6})").find(app.backendLog())!!.groupValues[1]
        app.compose.onNode(hasSetTextAction()).performTextInput(code)
        app.click("确认注销")
        app.waitForRequest("POST /Auth/deleteAccount", 30_000)
        app.compose.waitUntil(30_000) { ShadowToast.showedToast("账号已注销") }
        app.waitFor("获取验证码", 30_000)
        assertFalse(AuthStore.isLoggedIn())
    }

    /** 个人资料 → 头像「更换」: a picked 3000x1500 image is scaled to 1024 px on its long side, uploaded and shown. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedAvatarIsScaledTo1024BeforeUpload() {
        openMine()
        app.click("测试学员")
        app.click("更换")
        val activity = app.compose.activity
        val picked = File(activity.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        app.waitForRequest("POST /Auth/uploadAvatar", 30_000)
        app.compose.waitUntil(30_000) { ShadowToast.showedToast("头像已更新") }
        val avatar = runBlocking { AuthRepository.fetchUserInfo() }.data!!.avatar.orEmpty()
        val uploaded = URL(ApiUrls.resolveMediaUrl(avatar)).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(1024 to 512, uploaded.width to uploaded.height)
    }
}
