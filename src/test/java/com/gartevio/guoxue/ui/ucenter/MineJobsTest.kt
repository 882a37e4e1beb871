package com.gartevio.guoxue.ui.ucenter

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.gartevio.guoxue.backend.seedMoreCourses
import com.gartevio.guoxue.data.SafeApiRepo
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner

/** The MINE tab's jobs, from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    @get:Rule val app = AppRule()

    /** Logged in as the stand-in's test user, on the MINE tab. */
    private fun openMine() {
        app.login()
        app.agree()
        app.click("我的")
        app.waitFor("软件设置")
    }

    private fun type(index: Int, text: String) {
        app.compose.onAllNodes(hasSetTextAction())[index].performTextInput(text)
        app.compose.waitForIdle()
    }

    /** Scrolls a row into view before clicking it (the MINE list and settings are longer than the screen). */
    private fun scrollClick(text: String) {
        app.waitFor(text)
        app.compose.onNodeWithText(text).performScrollTo().performClick()
        app.compose.waitForIdle()
    }

    /** The agreement check box: the clickable without text left of the agreement sentence. */
    private fun agree() {
        val line = app.compose.onNodeWithText("我已阅读并同意遵守", substring = true).fetchSemanticsNode().boundsInRoot
        val boxes = app.compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        val i = boxes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.right <= line.left && it.boundsInRoot.center.y in line.top..line.bottom }
        boxes[i].performClick()
        app.compose.waitForIdle()
    }

    @Test
    fun mineTabShowsTheLoggedInUser() {
        openMine()
        app.waitFor("测试学员")
    }

    /** Guest: MINE's 去登录 opens the login screen; a password login brings the user back to MINE. */
    @Test
    fun guestLogsInByPasswordFromMine() {
        app.agree()
        app.click("我的")
        app.click("去登录")
        app.click("密码登录")
        type(0, AppRule.PHONE)
        type(1, AppRule.PASSWORD)
        agree()
        app.click("登录 / 注册")
        app.compose.waitUntil(10_000) { AuthStore.isLoggedIn() }
        app.waitForRequest("GET /Auth/pwdLogin")
        app.click("我的")
        app.waitFor("测试学员")
    }

    @Test
    fun settingsLogoutClearsTheSession() {
        openMine()
        scrollClick("软件设置")
        scrollClick("退出登录")
        app.waitFor("登录 / 注册")
        assertFalse(AuthStore.isLoggedIn())
        app.waitForRequest("GET /Auth/logout")
    }

    /** MINE → 我的收藏 lists the course the user favourited. */
    @Test
    fun favouritesListTheFavouritedCourse() {
        app.login()
        runBlocking { SafeApiRepo.api.addFavorite(1) }
        app.agree()
        app.click("我的")
        scrollClick("我的收藏")
        app.waitForRequest("GET /Fav/list")
        app.waitFor("《论语》精读")
    }

    /** 11 favourites (10 a page): after one on the first page is removed, 加载更多 lists the 11th. */
    @Test
    fun favouritesLoadMoreAfterARemovalListsTheRest() {
        app.backend.seedMoreCourses(6)
        app.login()
        runBlocking { for (id in (1..5) + (901..906)) SafeApiRepo.api.addFavorite(id) }
        app.agree()
        app.click("我的")
        scrollClick("我的收藏")
        app.waitFor("补充课 06")
        app.compose.onAllNodesWithContentDescription("取消收藏")[0].performClick()
        app.waitForRequest("GET /Fav/remove")
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("补充课 06").fetchSemanticsNodes().isEmpty() }
        app.compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("加载更多"))
        app.click("加载更多")
        app.waitFor("《论语》精读")
    }
}
