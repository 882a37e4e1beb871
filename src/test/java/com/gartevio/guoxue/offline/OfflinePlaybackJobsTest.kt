package com.gartevio.guoxue.offline

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Caching a lesson and opening a finished cache both run the licence gate (the licence stand-in never grants one). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflinePlaybackJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun clickLast(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.compose.waitForIdle()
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
        // The start's licence check may revoke the entry first (the stand-in's licence server refuses): either refusal.
        val refusals = listOf(CacheLicenseChecker.statusMessage(LicenseStatus.INVALID), "已无观看权限,缓存已失效")
        assertTrue(ShadowToast.getTextOfLatestToast() in refusals)
    }

    /** Lesson page ··· → 缓存: quality choice, the mobile-data confirmation, then the grant request and its refusal. */
    @Test
    fun lessonCacheAsksQualityAndNetworkThenShowsRefusal() {
        app.agree()
        app.waitFor("《论语》精读")
        app.compose.onAllNodesWithText("《论语》精读")[0].performScrollTo().performClick()
        app.click("目录")
        app.waitFor("学而时习之")
        app.compose.onAllNodesWithText("学而时习之")[0].performScrollTo().performClick()
        app.compose.waitForIdle()
        app.waitForRequest("GET /Study/playurl", 20_000)
        // the sheet's controls sit low on the 470 dp screen: clicked through their semantics
        for (t in listOf("···", "缓存")) {
            app.waitFor(t)
            app.compose.onAllNodesWithText(t).let { it[it.fetchSemanticsNodes().size - 1].performSemanticsAction(SemanticsActions.OnClick) }
            app.compose.waitForIdle()
        }
        app.waitFor("选择清晰度", 20_000)
        clickLast("标清")
        if (!OfflineEngine.isCellularConfirmed()) { // the mobile-data prompt asks once a session
            app.waitFor("当前为移动网络，是否继续缓存？")
            clickLast("继续")
        }
        assertTrue(OfflineEngine.isCellularConfirmed())
        app.waitForRequest("POST /Study/offlineGrant", 20_000)
        app.compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.showedToast("离线缓存授权不可用") }
    }

    /** Lesson page → 目录 → 批量缓存: the catalog's cacheable lessons, all checked, go to the grant request and its refusal. */
    @Test
    fun batchCacheFromTheCatalogShowsRefusal() {
        app.agree()
        app.waitFor("《论语》精读")
        app.compose.onAllNodesWithText("《论语》精读")[0].performScrollTo().performClick()
        app.click("目录")
        app.waitFor("学而时习之")
        app.compose.onAllNodesWithText("学而时习之")[0].performScrollTo().performClick()
        app.waitFor("批量缓存", 20_000)
        app.compose.onAllNodesWithText("批量缓存")[0].performSemanticsAction(SemanticsActions.OnClick)
        app.compose.waitForIdle()
        clickLast("缓存")
        // The mobile-data prompt asks once a session: the lesson cache test may have confirmed it already.
        if (!OfflineEngine.isCellularConfirmed()) clickLast("继续")
        app.waitForRequest("POST /Study/offlineGrant", 20_000)
        app.compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.showedToast("离线缓存授权不可用") }
    }
}
