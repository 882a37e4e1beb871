package com.gartevio.guoxue.offline

import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.shop.ToastOffMainThread
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Caching a lesson from the lesson page's menu, and opening a finished cache through the licence gate. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ToastOffMainThread::class])
class OfflinePlaybackJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

    private fun clickLast(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.compose.waitForIdle()
    }

    /** HOME → 《论语》精读 → 目录 → 学而时习之 → ··· → 缓存 → 标清: the licence stand-in refuses, so nothing is cached. */
    @Test
    fun cachingALessonAsksQualityThenIsRefusedByTheLicenceServer() {
        app.agree()
        app.waitFor("《论语》精读")
        app.compose.onAllNodesWithText("《论语》精读")[0].performScrollTo().performClick()
        app.click("目录")
        app.waitFor("学而时习之")
        app.compose.onAllNodesWithText("学而时习之")[0].performScrollTo().performClick()
        app.compose.waitForIdle()
        app.waitForRequest("GET /Study/task", 20_000)
        app.waitForRequest("GET /Study/playurl", 20_000)
        app.waitFor("原文与注释")
        app.click("···")
        clickLast("缓存")
        app.waitFor("选择清晰度", 30_000)
        app.waitFor("高清")
        clickLast("标清")
        if (OfflineConfig.isWifi() && !OfflineEngine.isUnmetered()) {
            app.waitFor("当前为移动网络，是否继续缓存？")
            clickLast("继续")
        }
        app.waitForRequest("POST /Study/offlineGrant", 30_000)
        app.compose.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("离线缓存授权不可用", ShadowToast.getTextOfLatestToast())
        assertTrue(OfflineStore.entries.value.isEmpty())
    }

    /** STUDY → 我的缓存: a finished download whose licence doesn't check out is refused, not played. */
    @Test
    fun finishedCacheWithoutAValidLicenceIsRefused() {
        app.agree()
        OfflineStore.upsert(OfflineEntry(key = "task9", id = 9, uid = AuthStore.getUid(), title = "为政以德", groupTitle = "论语精读"))
        val now = System.currentTimeMillis()
        val request = DownloadRequest.Builder("task9", Uri.parse("https://media.example/task-9.wav")).build()
        DefaultDownloadIndex(OfflineEngine.database).putDownload(
            Download(request, Download.STATE_COMPLETED, now, now, 1000, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE),
        )
        app.waitFor("精选推荐")
        clickLast("学习")
        clickLast("我的缓存")
        clickLast("为政以德")
        assertEquals(CacheLicenseChecker.statusMessage(LicenseStatus.INVALID), ShadowToast.getTextOfLatestToast())
    }
}
