package com.gartevio.guoxue.ui.live

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.os.Looper
import app.im.ImSdkWrapper
import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImListRecentMessageReq
import com.aliyun.im.interaction.ImListRecentMessageRsp
import com.aliyun.im.interaction.ImSdkValueCallback
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.player.PipState
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import java.util.Calendar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction

/** The live room's jobs, reached from MainActivity: 学习 → 直播课表 → a live item → the room. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** The stand-in's open live 周末读经会 is on now: 进入 opens its room; logged in, a chat text goes out through the IM stand-in and shows in the list. */
    @Test
    fun chatTextShows() {
        openRoomFromSchedule()
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasSetTextAction()).performTextInput("老师好")
        app.compose.onNodeWithText("→").performClick()
        app.compose.waitUntil(10_000) {
            app.compose.onAllNodesWithText("老师好", substring = true, useUnmergedTree = true).fetchSemanticsNodes().size >= 1 &&
                app.compose.onAllNodes(hasSetTextAction() and hasText("老师好", substring = true)).fetchSemanticsNodes().isEmpty()
        }
        // It reached the room's group (live-2 for 周末读经会) in the IM stand-in's history.
        var history: List<String>? = null
        ImSdkWrapper.SingletonHolder.instance.messageManager.listRecentMessage(
            ImListRecentMessageReq("live-2", 20),
            object : ImSdkValueCallback<ImListRecentMessageRsp> {
                override fun onSuccess(rsp: ImListRecentMessageRsp?) { history = rsp?.messageList.orEmpty().map { it.data.orEmpty() } }
                override fun onFailure(error: Error?) { history = emptyList() }
            },
        )
        app.compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); history != null }
        assertTrue(history!!.any { "老师好" in it })
        app.screenshot("live-room-chat")
    }

    /** The stand-in's room for 周末读经会 is living: the room opens in its living state, with the live badge and its audience count. */
    @Test
    fun livingRoomShowsItsState() {
        openRoomFromSchedule()
        app.compose.waitUntil(20_000) { app.compose.onAllNodesWithText("周文清 · 1 人在看").fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNodeWithText("直播中").assertExists()
    }

    /** The replay's speed chip steps 1.0x → 1.25x and the room's player plays at that speed. */
    @Test
    fun replaySpeedChoiceApplies() {
        openSchedule()
        repeat(monthsBack(-7)) {
            app.compose.onAllNodesWithText("‹").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
            app.compose.waitForIdle()
        }
        scheduleList().performScrollToNode(hasText("八卦取象回放"))
        app.click("看回放")
        app.waitForRequest("GET /openvideo/api_video", 20_000)
        app.waitFor("1.0x", 20_000)
        app.click("1.0x")
        app.waitFor("1.25x")
        assertEquals(1.25f, findPlayerView()!!.player!!.playbackParameters.speed)
    }

    private fun findPlayerView(): PlayerView? {
        val views = ArrayDeque<View>(listOf(app.compose.activity.window.decorView))
        var player: PlayerView? = null
        while (views.isNotEmpty() && player == null) {
            val v = views.removeFirst()
            if (v is PlayerView) player = v
            if (v is ViewGroup) for (i in 0 until v.childCount) views.add(v.getChildAt(i))
        }
        return player
    }

    /** 学习 → 直播课表, back [days] days' month, then 看回放 on [title]. */
    private fun openEndedRoom(days: Int, title: String) {
        openSchedule()
        repeat(monthsBack(days)) {
            app.compose.onAllNodesWithText("‹").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
            app.compose.waitForIdle()
        }
        scheduleList().performScrollToNode(hasText(title))
        // The day list is a sliver under the calendar here: a touch at the button's centre lands below the screen.
        app.compose.onNodeWithText("看回放").performSemanticsAction(SemanticsActions.OnClick)
        app.compose.waitForIdle()
    }

    /** A second display (screen capture or casting) arriving while the replay plays pauses it and covers it with the notice. */
    @Test
    fun captureDisplayPausesTheReplay() {
        openEndedRoom(-7, "八卦取象回放")
        app.waitFor("1.0x", 20_000)
        val player = findPlayerView()!!.player!!
        ShadowDisplayManager.addDisplay("w320dp-h470dp")
        shadowOf(Looper.getMainLooper()).idle()
        app.waitFor("检测到录屏或投屏，已暂停播放", 20_000)
        assertFalse(player.playWhenReady)
    }

    /** The replay's 全屏 control turns the window landscape with the player filling it; back leaves fullscreen, not the room. */
    @Test
    fun replayFullscreenTurnsLandscapeAndBack() {
        openEndedRoom(-7, "八卦取象回放")
        val shows = { text: String -> app.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        app.compose.waitUntil(20_000) { shows("全屏") }
        app.compose.onNodeWithText("全屏").performSemanticsAction(SemanticsActions.OnClick)
        app.compose.waitUntil(10_000) { shows("退出全屏") }
        val activity = app.compose.activity
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        app.compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        app.compose.waitUntil(10_000) { shows("全屏") }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    /** An open live that ended without a replay, past its wait window, opens on the "no replay" notice. */
    @Test
    fun endedRoomWithoutReplayShowsItsNotice() {
        openEndedRoom(-40, "系辞选读")
        app.waitForRequest("GET /Live/openRoom", 20_000)
        app.compose.waitUntil(20_000) {
            app.compose.onAllNodesWithText("本场暂无回放").fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Leaving the app while a registered non-phone player plays enters picture-in-picture; a trial player stays in the window. */
    @Test
    fun leavingAPlayingPlayerEntersPip() {
        app.agree()
        app.waitFor("精选推荐")
        val activity = app.compose.activity
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val trial = PipState.register(7, LayoutMode.SINGLE, true, false) { true }
        app.compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(activity) }
        assertFalse(activity.isInPictureInPictureMode)
        PipState.unregister(7, trial)
        val playing = PipState.register(7, LayoutMode.SINGLE, false, false) { true }
        app.compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(activity) }
        assertTrue(activity.isInPictureInPictureMode)
        PipState.unregister(7, playing)
    }

    /** Months between now and [days] from now, as the schedule's calendar pages them. */
    private fun monthsBack(days: Int): Int {
        val now = Calendar.getInstance()
        val at = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, days) }
        return (now[Calendar.YEAR] - at[Calendar.YEAR]) * 12 + now[Calendar.MONTH] - at[Calendar.MONTH]
    }

    private fun openRoomFromSchedule() {
        openSchedule()
        scheduleList().performScrollToNode(hasText("进入"))
        app.click("进入")
        app.waitForRequest("GET /Live/openRoom", 20_000)
    }

    private fun openSchedule() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.click("直播课表")
        app.waitForRequest("GET /Live/schedule")
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(dayList).fetchSemanticsNodes().isNotEmpty() }
        app.compose.waitForIdle()
    }

    /** The schedule's day list under its day headings ("12 月 16 日 · 今天"): the calendar leaves it little room on a small phone. */
    private val dayList = hasScrollToNodeAction() and hasAnyDescendant(hasText(" 月 ", substring = true))

    // Found as the last scrollable, not by its headings: they scroll away while it scrolls.
    private fun scheduleList() = app.compose.onAllNodes(hasScrollToNodeAction()).let { it[it.fetchSemanticsNodes().size - 1] }
}
