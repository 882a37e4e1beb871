package com.gartevio.guoxue.offline

import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.shop.ToastOffMainThread
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Opening a finished cache runs the licence gate (the licence stand-in never grants one). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ToastOffMainThread::class])
class OfflinePlaybackJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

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
        assertEquals(CacheLicenseChecker.statusMessage(LicenseStatus.INVALID), ShadowToast.getTextOfLatestToast())
    }
}
