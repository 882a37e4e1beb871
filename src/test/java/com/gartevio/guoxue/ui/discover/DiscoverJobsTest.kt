package com.gartevio.guoxue.ui.discover

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.ui.components.CsEntryState
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The discover (明师) jobs as the app reaches them from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoverJobsTest {
    @get:Rule val app = AppRule()

    /** Jobs 1, 9 and 10: the teacher tab's search; the article tab lists articles, which open as rich text. */
    @Test
    fun searchFromTheTeacherTabListsArticlesThatOpenAsRichText() {
        app.agree()
        app.click("明师")
        app.waitFor("名家讲堂")
        app.compose.onNodeWithContentDescription("搜索").performClick()
        app.waitFor("大家在搜")
        app.click("论语")
        app.click("资讯 1")
        app.click("读《论语》从哪一章开始？")
        app.waitFor("阅读 ")
    }

    /** A search the server fails shows its own empty result, not the counts of the search before. */
    @Test
    fun failedSearchShowsNoCountsOfTheSearchBefore() {
        app.agree()
        app.click("明师")
        app.waitFor("名家讲堂")
        app.compose.onNodeWithContentDescription("搜索").performClick()
        app.waitFor("大家在搜")
        app.compose.onNode(hasSetTextAction()).performTextReplacement("论语")
        app.click("搜索")
        app.waitFor("资讯 1")
        app.backend.stop()
        app.compose.onNode(hasSetTextAction()).performTextReplacement("书法")
        app.click("搜索")
        app.waitFor("没找到「书法」相关内容")
    }

    /** The course catalog from HOME, filtered by a subject. */
    @Test
    fun courseCatalogFiltersBySubject() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("课程"))
        app.click("课程")
        app.waitFor("全部学科")
        app.waitFor("周易入门三十讲")
        app.click("书法")
        app.compose.waitUntil(10_000) {
            app.compose.onAllNodesWithText("周易入门三十讲").fetchSemanticsNodes().isEmpty()
        }
        app.waitFor("楷书入门")
    }

    /** The 明师 tab opens a teacher's page, which lists the teacher's courses. */
    @Test
    fun teacherTabOpensATeacherPageWithItsCourses() {
        app.agree()
        app.click("明师")
        app.click("周文清")
        app.waitFor("国学讲师")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("《道德经》导读"))
        app.waitFor("《论语》精读")
    }

    /** A teacher's live lesson that has not started yet is listed with the free items, not shown as live now. */
    @Test
    fun teacherPageShowsNoLiveCardForALessonNotStarted() {
        app.agree()
        app.click("明师")
        app.click("林知远")
        app.waitFor("易学研究者")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasContentDescription("易学答疑夜"))
        assertTrue(app.compose.onAllNodesWithText("直播中").fetchSemanticsNodes().isEmpty())
    }

    /** Following a teacher goes through the server and turns the button to 已关注. */
    @Test
    fun followOnTheTeacherPageToggles() {
        app.login()
        app.agree()
        app.click("明师")
        app.click("周文清")
        app.click("＋ 关注")
        app.waitForRequest("POST /Teacher/follow")
        app.waitFor("已关注")
    }

    /** An offline class on the teacher page opens the enrol sheet, whose button opens the consult entry for that class. */
    @Test
    fun offlineClassOpensTheEnrolSheetAndItsConsultChat() {
        app.login()
        app.agree()
        app.click("明师")
        app.click("周文清")
        app.waitFor("国学讲师")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("报名"))
        app.click("报名")
        app.click("报名咨询")
        app.compose.waitUntil(10_000) { CsEntryState.visible && CsEntryState.source == "classroom:1" }
    }
}
