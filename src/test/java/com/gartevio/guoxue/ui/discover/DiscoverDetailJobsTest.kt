package com.gartevio.guoxue.ui.discover

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.backend.seedMoreCourses
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Discover list paging, from MainActivity (HOME -> 课程) against the backend stand-in (12 courses a page). */
@RunWith(RobolectricTestRunner::class)
class DiscoverDetailJobsTest {
    @get:Rule val app = AppRule()

    private fun courseListRequests() = Regex("\\[backend] GET /Course/list").findAll(app.backendLog()).count()

    /** 25 courses: reaching the list's end asks for the next page, twice; once all 25 are in, the end asks for no more. */
    @Test
    fun catalogPagesAtTheEndAndStopsWhenAllAreLoaded() {
        app.backend.seedMoreCourses(20)
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("课程"))
        app.click("课程")
        app.waitFor("全部学科")
        app.waitFor("楷书入门")
        val first = courseListRequests()
        for (title in listOf("补充课 07", "补充课 19", "补充课 20")) {
            app.compose.waitUntil(20_000) {
                runCatching { scrollList(title) }.isSuccess
            }
        }
        app.compose.waitForIdle()
        Thread.sleep(1_000)
        app.compose.waitForIdle()
        assertEquals(2, courseListRequests() - first)
    }

    /** A hot word's search lists its courses and, in the goods scope, its goods; a second word's teacher scope opens the teacher's page. */
    @Test
    fun searchSwitchesScopeToGoodsAndTeachers() {
        app.agree()
        app.click("明师")
        app.waitFor("名家讲堂")
        app.compose.onNodeWithContentDescription("搜索").performClick()
        app.waitFor("大家在搜")
        app.click("道德经")
        app.waitFor("《道德经》导读")
        app.click("好物 1")
        app.waitFor("道德经（注音版）")
        app.compose.onNode(hasSetTextAction()).performTextReplacement("书法")
        app.click("搜索")
        app.click("老师 1")
        app.click("沈墨 老师")
        app.waitFor("＋ 关注")
    }

    /** Tablet: two quick taps on 加载更多 load the next page once, and then all 20 hits are listed. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun tabletLoadMoreTappedTwiceLoadsTheNextPage() {
        tabletSearch()
        val more = app.compose.onNodeWithText("加载更多").fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        app.compose.runOnUiThread { more(); more() }
        app.compose.waitUntil(20_000) { runCatching { scrollList("已显示 20 / 20") }.isSuccess }
    }

    /** Tablet: 加载更多 tapped while a new search loads leaves the list to that search. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun tabletLoadMoreDuringANewSearchKeepsToTheNewSearch() {
        tabletSearch()
        val field = app.compose.onNode(hasSetTextAction())
        field.performTextReplacement("书法")
        val search = field.fetchSemanticsNode().config[SemanticsActions.OnImeAction].action!!
        val more = app.compose.onNodeWithText("加载更多").fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        app.compose.runOnUiThread { search(); more() }
        app.waitFor("已显示 1 / 1")
    }

    /** Tablet: once the field is cleared, 加载更多 still pages the search shown. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun tabletLoadMoreAfterClearingTheFieldPagesTheSearchShown() {
        tabletSearch()
        app.click("×")
        app.click("加载更多")
        app.compose.waitUntil(20_000) { runCatching { scrollList("已显示 20 / 20") }.isSuccess }
    }

    /** Tablet: with no course picked, a search fills the 新课推荐 pane again. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun tabletSearchRefillsTheRecommendPane() {
        tabletSearchFor("书法", shownFirst = "周易入门三十讲")
        app.waitFor("楷书入门")
        app.waitFor("周易入门三十讲")
    }

    /** The tablet's search page, searched for the 20 added courses: 12 listed, and 加载更多 in view. */
    private fun tabletSearch() {
        app.backend.seedMoreCourses(20)
        tabletSearchFor("补充课", shownFirst = "大家在搜")
        app.waitFor("补充课 01")
        app.compose.waitUntil(20_000) { runCatching { scrollList("加载更多") }.isSuccess }
    }

    /** Opens the tablet's search page, waits for [shownFirst] there, and searches for [keyword]. */
    private fun tabletSearchFor(keyword: String, shownFirst: String) {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithContentDescription("搜索")[0].performClick()
        app.waitFor(shownFirst)
        app.compose.onNode(hasSetTextAction()).performTextReplacement(keyword)
        app.compose.onNode(hasSetTextAction()).performImeAction()
    }

    private fun scrollList(title: String) {
        val lists = app.compose.onAllNodes(hasScrollAction())
        val n = lists.fetchSemanticsNodes().size
        // The page has several scrollables (chips, the list); try each until one holds the title.
        val hit = (0 until n).firstOrNull { i -> runCatching { lists[i].performScrollToNode(hasText(title)) }.isSuccess }
        check(hit != null && app.compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty())
    }
}
