package com.gartevio.guoxue.ui.discover

import android.content.ClipboardManager
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The discover players as the app reaches them from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoverPlayerJobsTest {
    @get:Rule val app = AppRule()

    /** A teacher's vlog opens the short-video feed, which plays the clip's URL and favourites it. */
    @Test
    fun teacherPageOpensTheVlogFeed() {
        app.login()
        app.agree()
        openVlogFeed()
        app.waitForRequest("GET /Discover/playurl")
        app.compose.onNodeWithContentDescription("收藏").performClick()
        app.waitForRequest("POST /Fav/toggle")
        app.waitFor("已收藏")
    }

    /** In the feed, the follow pill follows the clip's teacher and share offers the teacher's page, not the clip. */
    @Test
    fun vlogFeedFollowsAndSharesTheTeacher() {
        app.login()
        app.agree()
        openVlogFeed()
        app.click("关注")
        app.waitForRequest("POST /Teacher/follow", 20_000)
        app.waitFor("已关注")
        app.compose.onNodeWithContentDescription("分享").performClick()
        app.click("链") // 复制链接
        val clip = app.compose.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith("#/pages/discover/teacher?id=1"))
    }

    /** The teacher page's assistant card shows the assistant and the WeChat QR code from the teacher's detail. */
    @Test
    fun teacherPageShowsTheAssistantQrCard() {
        app.agree()
        app.click("明师")
        app.click("周文清")
        app.waitFor("国学讲师")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasContentDescription("助教企业微信二维码"))
        app.waitFor("周文清的助教")
    }

    /** The teacher page's live card opens the free-class player, which loads the video and its live status. */
    @Test
    fun liveCardOpensTheFreeClassPlayer() {
        app.login()
        app.agree()
        openLiveCard()
        app.waitForRequest("GET /openvideo/api_video")
        app.waitForRequest("GET /openvideo/api_live")
        app.waitFor("公开课 · 免费")
    }

    /** In the free-class player, 点赞 counts the like on the server and a recommended course records the click and opens the course. */
    @Test
    fun freeClassPlayerLikesAndOpensItsRecommendedCourse() {
        app.login()
        app.agree()
        openLiveCard()
        app.click("点赞")
        app.waitForRequest("POST /Like/toggle", 20_000)
        app.waitFor("赞 1", 30_000)
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("去看"))
        app.click("去看")
        app.waitForRequest("POST /openvideo/api_recommend_click", 20_000)
        app.waitFor("逐章讲解，读懂孔门师生的日常", 30_000)
    }

    /** The free-class player asks a logged-out viewer to log in instead of loading the video. */
    @Test
    fun freeClassPlayerAsksToLogInFirst() {
        app.agree()
        openLiveCard()
        app.waitFor("登录后即可观看")
        app.click("去登录")
        app.waitFor("请输入手机号")
    }

    /** HOME's 免费 shortcut opens the free channel, which joins the live columns' videos and filters by tab. */
    @Test
    fun homeShortcutOpensTheFreeChannel() {
        app.agree()
        openFreeChannel()
        app.waitFor("共 3 场", 30_000) // 正在直播 (2) + 直播预告 (1)
        app.click("单视频")
        app.waitFor("八卦取象回放", 30_000)
        assertTrue(app.compose.onAllNodesWithText("周末读经会").fetchSemanticsNodes().isEmpty())
    }

    /** Player kit: on a free replay, the skip buttons move the play position by their 15 s step. */
    @Test
    fun skipButtonsMoveThePlayPosition() {
        app.login()
        app.agree()
        openFreeChannel()
        app.click("单视频")
        app.waitFor("八卦取象回放", 30_000)
        app.click("八卦取象回放")
        app.waitForRequest("GET /openvideo/api_video", 30_000)
        app.waitFor("00:00 /", 30_000)
        app.compose.onNodeWithContentDescription("前进10秒").performClick()
        app.waitFor("00:15 /", 30_000)
        app.compose.onNodeWithContentDescription("后退10秒").performClick()
        app.waitFor("00:00 /", 30_000)
    }

    private fun openVlogFeed() {
        app.click("明师")
        app.click("周文清")
        app.waitFor("国学讲师")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasContentDescription("读书的三种方法"))
        app.compose.onNodeWithContentDescription("读书的三种方法").performClick()
        app.waitFor("第 1 / 2 条 · 连播")
    }

    /** HOME's 免费 shortcut, below the fold of the small test screen. */
    private fun openFreeChannel() {
        app.waitFor("精选推荐")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("免费"))
        app.compose.onAllNodesWithText("免费")[0].performClick()
    }

    private fun openLiveCard() {
        app.click("明师")
        app.click("周文清")
        app.click("进入直播间 ›")
    }
}
