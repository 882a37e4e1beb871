/*
 * Exercises the 我的缓存 screen and the logout prompt through the UI, after first writing entries
 * owned by the logged-in uid straight into OfflineStore. The screen is checked for grouping by
 * groupTitle, for refusing a revoked entry with a toast, and for deleting an entry. Each delete
 * sends POST /Study/offlineRelease and removes the entry from OfflineStore.
 */
package com.gartevio.guoxue.offline

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** My cache (STUDY → 我的缓存): entries grouped by course, a revoked one refused, delete with release; logout asks about them. */
@RunWith(RobolectricTestRunner::class)
class OfflineCacheJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /**
     * Clicks the last matching node, because labels such as 删除 and 学习 can match more than once;
     * waitForIdle lets the click's result settle.
     */
    private fun clickLast(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.compose.waitForIdle()
    }

    @Test
    fun myCacheGroupsByCourseRefusesRevokedAndDeletes() {
        app.agree()
        val uid = AuthStore.getUid()
        OfflineStore.upsert(OfflineEntry(key = "task1", id = 1, uid = uid, title = "学而第一讲", groupKey = "c1", groupTitle = "论语精读", createdAt = 2))
        OfflineStore.upsert(OfflineEntry(key = "task2", id = 2, uid = uid, title = "道可道", groupKey = "c2", groupTitle = "老子导读", createdAt = 1, revoked = true))
        app.waitFor("精选推荐")
        clickLast("学习")
        clickLast("我的缓存")
        app.waitFor("仅 Wi-Fi 下缓存")
        app.waitFor("论语精读")
        app.waitFor("老子导读")
        clickLast("道可道")
        assertEquals("已无观看权限,缓存已失效", ShadowToast.getTextOfLatestToast())
        // The first 删除 belongs to 学而第一讲, as the dialog text then confirms; the dialog's own 删除 is
        // the last match, hence clickLast.
        app.compose.onAllNodesWithText("删除")[0].performClick()
        app.waitFor("删除「学而第一讲」的本地缓存?")
        clickLast("删除")
        app.waitForRequest("POST /Study/offlineRelease")
        // The entry is already gone from the store once the release request is seen, and its row
        // disappears within 5 seconds.
        assertNull(OfflineStore.findEntry("task1"))
        app.compose.waitUntil(5_000) { app.compose.onAllNodesWithText("学而第一讲").fetchSemanticsNodes().isEmpty() }
    }

    /** MINE → 软件设置 → 退出登录 with a cached lesson: asked first, 删除并退出 removes it and releases its licence. */
    @Test
    fun logoutAsksAboutCacheAndDeletesIt() {
        app.agree()
        OfflineStore.upsert(OfflineEntry(key = "task1", id = 1, uid = AuthStore.getUid(), title = "学而第一讲", groupTitle = "论语精读"))
        app.click("我的")
        for (t in listOf("软件设置", "退出登录")) {
            app.waitFor(t)
            app.compose.onNodeWithText(t).performScrollTo().performClick()
            app.compose.waitForIdle()
        }
        // The single seeded entry makes the prompt read 1 节.
        app.waitFor("本机缓存了 1 节课程")
        app.click("删除并退出")
        app.waitForRequest("POST /Study/offlineRelease")
        app.waitFor("登录 / 注册")
        assertFalse(AuthStore.isLoggedIn())
        assertNull(OfflineStore.findEntry("task1"))
    }
}
