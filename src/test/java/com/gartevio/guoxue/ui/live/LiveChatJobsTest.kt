package com.gartevio.guoxue.ui.live

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.im.ImSdkWrapper
import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImListRecentMessageReq
import com.aliyun.im.interaction.ImListRecentMessageRsp
import com.aliyun.im.interaction.ImSdkValueCallback
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The live room's chat beyond text, emoji and image, and its login gate (学习 → 直播课表 → 进入). */
@RunWith(RobolectricTestRunner::class)
class LiveChatJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** 笑 opens the emoji sheet; a picked emoji reaches the room's IM group and shows in the chat list. */
    @Test
    fun emojiSendShows() {
        app.openRoomFromSchedule()
        app.compose.waitUntil(30_000) { app.idleShows("笑") && app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        app.click("笑")
        val emoji = hasContentDescription("[赞]")
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(emoji).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onAllNodes(emoji)[0].performClick()
        app.compose.waitUntil(20_000) { idle(); app.compose.onAllNodes(emoji).fetchSemanticsNodes().size == 1 && history().any { "pack1:1" in it } }
    }

    /** 图 opens the system picker; the picked picture goes up as JPEG, reaches the IM group and shows as an image item (nick alone, no text). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageSendShows() {
        app.openRoomFromSchedule()
        app.compose.waitUntil(30_000) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        app.click("图")
        val activity = app.compose.activity
        val picked = File(activity.cacheDir, "chat-picked.png")
        picked.outputStream().use { Bitmap.createBitmap(2560, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        app.waitForRequest("POST /Live/uploadChatImage", 30_000)
        // scaled to 1280 on its long side, kept at the path the upload answered
        app.compose.waitUntil(30_000) { idle(); history().any { "live_chat" in it && "\"w\":1280" in it && "\"h\":640" in it } }
        app.compose.waitUntil(20_000) { app.idleShows("测试学员") }
        assertTrue(app.compose.onAllNodesWithText("[图片]", substring = true).fetchSemanticsNodes().isEmpty())
    }

    /** The room's group (live-2 for 周末读经会) as the IM stand-in holds it. */
    private fun history(): List<String> {
        var out: List<String>? = null
        ImSdkWrapper.SingletonHolder.instance.messageManager.listRecentMessage(
            ImListRecentMessageReq("live-2", 20),
            object : ImSdkValueCallback<ImListRecentMessageRsp> {
                override fun onSuccess(rsp: ImListRecentMessageRsp?) { out = rsp?.messageList.orEmpty().map { it.data.orEmpty() } }
                override fun onFailure(error: Error?) { out = emptyList() }
            },
        )
        idle()
        return out.orEmpty()
    }
}

/** The same room opened by a guest. */
@RunWith(RobolectricTestRunner::class)
class LiveChatGuestJobsTest {
    @get:Rule val app = AppRule()

    /** The code's own gate: a guest's 进入 on an open live goes back to the root (the schedule closes) and opens no room. */
    @Test
    fun guestIsSentBackFromTheRoom() {
        app.tapEnterOnSchedule()
        app.compose.waitUntil(20_000) { idle(); app.compose.onAllNodes(dayList).fetchSemanticsNodes().isEmpty() }
        assertFalse("GET /Live/openRoom" in app.backendLog())
    }
}

/** The schedule's day list under its day headings. */
private val dayList = hasScrollToNodeAction() and hasAnyDescendant(hasText(" 月 ", substring = true))

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

private fun AppRule.idleShows(text: String): Boolean {
    idle()
    return compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}

private fun AppRule.openRoomFromSchedule() {
    tapEnterOnSchedule()
    waitForRequest("GET /Live/openRoom", 20_000)
}

/** 学习 → 直播课表 → 进入 on the stand-in's open live 周末读经会, which is on now. */
private fun AppRule.tapEnterOnSchedule() {
    agree()
    waitFor("精选推荐")
    compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
    click("直播课表")
    waitForRequest("GET /Live/schedule")
    compose.waitUntil(20_000) { compose.onAllNodes(dayList).fetchSemanticsNodes().isNotEmpty() }
    compose.waitForIdle()
    compose.onAllNodes(hasScrollToNodeAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performScrollToNode(hasText("进入"))
    // A touch at the button's centre can land below the screen: the day list is a sliver under the calendar.
    compose.onNodeWithText("进入").performSemanticsAction(SemanticsActions.OnClick)
    compose.waitForIdle()
}
