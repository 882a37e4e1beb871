package com.gartevio.guoxue.ui.ucenter

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.backend.seedCourseFinished
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** MINE's records (certificates, notices, feedback, the WeChat live reminder) and the live schedule's reminder, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MineRecordsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openMine() {
        app.agree()
        app.click("我的")
        app.waitFor("软件设置", 30_000)
    }

    private fun scrollClick(text: String) {
        app.waitFor(text)
        app.compose.onNodeWithText(text).performScrollTo().performClick()
        app.compose.waitForIdle()
    }

    /**
     * A finished course's certificate: 我的证书 lists it, its card opens the detail from Cert/detail,
     * and 保存到相册 copies the card from the window (PixelCopy) and toasts the gallery write. On the
     * 470dp test screen the button lies below the window, where a touch reaches nothing, so the click
     * goes through its semantics action.
     */
    @Test
    fun certificateListOpensItsDetailAndSaves() {
        app.backend.seedCourseFinished(1, 1)
        openMine()
        scrollClick("我的证书")
        app.waitForRequest("GET /Cert/mine", 20_000)
        app.waitFor("《论语》精读结业证书")
        app.click("保存 / 分享")
        app.waitForRequest("GET /Cert/detail", 20_000)
        app.waitFor("保存到相册")
        app.compose.onNodeWithText("保存到相册").performSemanticsAction(SemanticsActions.OnClick)
        app.compose.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("证书已保存到相册", ShadowToast.getTextOfLatestToast())
    }

    /** 消息通知 lists the stand-in's notices; 全部已读 marks them read on the stand-in. */
    @Test
    fun noticesListAndMarkAllRead() {
        openMine()
        scrollClick("消息通知")
        app.waitForRequest("GET /Notice/list", 20_000)
        app.waitFor("春季论语精读班开始报名")
        app.click("全部已读")
        app.waitForRequest("POST /Notice/read", 20_000)
    }

    /** 软件设置 → 意见反馈: the submitted text reaches the stand-in and comes back under 我的反馈. */
    @Test
    fun feedbackSubmitReachesTheStandIn() {
        openMine()
        scrollClick("软件设置")
        scrollClick("意见反馈")
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("课程页字号太小")
        app.click("提交")
        app.waitForRequest("POST /Feedback/submit", 20_000)
        app.waitFor("我的反馈", 20_000)
        app.waitFor("课程页字号太小")
    }

    /** MINE's 微信开播提醒 row opens the reminder dialog with the state Live/wxRemind gave. */
    @Test
    fun wechatLiveReminderDialogOpens() {
        openMine()
        app.waitForRequest("GET /Live/wxRemind", 20_000)
        scrollClick("微信开播提醒")
        app.waitFor("关闭")
    }

    /** 学习 → 直播课表: 提醒我 on an upcoming live subscribes on the stand-in and the button turns to 已预约. */
    @Test
    fun liveScheduleRemindSubscribes() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("直播课表")
        app.waitForRequest("GET /Live/schedule", 20_000)
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onAllNodes(hasScrollToNodeAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performScrollToNode(hasText("提醒我"))
        app.compose.onAllNodesWithText("提醒我")[0].performClick()
        app.waitForRequest("POST /Live/subscribe", 20_000)
        app.waitFor("已预约")
    }
}
