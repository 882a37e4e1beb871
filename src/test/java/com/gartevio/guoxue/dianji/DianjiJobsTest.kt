/*
 * Drives the classics reader through MainActivity as a logged-in user. Every screen test agrees to
 * consent, opens 阅读, goes into a book or the search, and waits for text from the book data. tap
 * waits for a label and clicks its first substring match, then idles. That lets labels carrying
 * arrows or extra words such as "其为人也孝弟 ›" be matched by their text alone. The last two tests call
 * the pure helpers glossaryHits and parseSnippet directly, with no screen.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The classics reader's jobs, from MainActivity (HOME → 阅读) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DianjiJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /**
     * Clicks the first of possibly several matches, so a label must come first in the tree to be
     * the one tapped.
     */
    private fun tap(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text, substring = true)[0].performClick()
        app.compose.waitForIdle()
    }

    /**
     * 卷一 shows that the book's detail page with its table of contents has loaded.
     */
    private fun openBook() {
        app.agree()
        tap("阅读")
        tap("论语")
        app.waitFor("卷一")
    }

    @Test
    fun channelDetailReaderShowsChapter() {
        openBook()
        tap("学而时习之")
        app.waitFor("有朋自远方来，不亦乐乎？")
        tap("其为人也孝弟 ›")
        app.waitFor("有子曰：其为人也孝弟")
    }

    @Test
    fun searchFindsBook() {
        app.agree()
        tap("阅读")
        tap("检索条文")
        // The search screen has one editable field, found by its set-text action.
        app.compose.onNode(hasSetTextAction()).performTextInput("北辰")
        tap("检索")
        app.waitFor("找到 1 条")
        app.waitFor("为政以德，譬如北辰")
    }

    @Test
    fun noteSavedShowsInNotes() {
        openBook()
        tap("学而时习之")
        app.waitFor("有朋自远方来")
        // A long press on a passage opens the annotation editor.
        app.compose.onAllNodesWithText("有朋自远方来", substring = true)[0].performTouchInput { longClick() }
        app.waitFor("写批注")
        app.compose.onNode(hasSetTextAction()).performTextInput("以友辅仁")
        tap("保存")
        app.waitFor("本页标记")
        tap("我的学习 ›")
        app.waitFor("全部批注")
        app.waitFor("以友辅仁")
        // The passage text is gone, so 以友辅仁 was found on the study page and not in the reader.
        assertTrue(app.compose.onAllNodesWithText("有朋自远方来", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun offlineBookDownloadListsInOffline() {
        openBook()
        tap("下载离线")
        app.waitFor("已离线")
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor("离线典籍")
        // Several nodes can carry 离线典籍. Only the clickable one is taken, and its click is sent as
        // a semantics action.
        app.compose.onAllNodes(hasText("离线典籍", substring = true) and hasClickAction())[0].performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
        app.waitFor("已下载", 30_000)
        app.waitFor("长按可删除")
    }

    /** Back on the channel after reading: the continue card, the study counts, and a category chip narrowing the shelf. */
    @Test
    fun channelContinuesReadingAndFiltersShelfByCategory() {
        openBook()
        tap("学而时习之")
        app.waitFor("有朋自远方来")
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        // The first back leaves the reader for the book page. The second returns to the channel.
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor("CONTINUE", 20_000)
        app.waitFor("学而时习之 · 卷一")
        // One book read so far gives the count 1 部.
        app.waitFor("1 部")
        tap("道家")
        app.waitFor("道德经", 20_000)
        // 论语 leaving the shelf shows the 道家 chip filtered it.
        app.compose.waitUntil(20_000) { app.compose.onAllNodesWithText("论语").fetchSemanticsNodes().isEmpty() }
        tap("续读")
        app.waitFor("有朋自远方来，不亦乐乎？", 20_000)
    }

    /** From a book's detail the search is bound to that book: its text, then its table of contents. */
    @Test
    fun searchWithinBookContentThenToc() {
        openBook()
        tap("检索条文")
        app.compose.onNode(hasSetTextAction()).performTextInput("学而")
        tap("检索")
        // The same query finds one hit in the book's text and two in its table of contents.
        app.waitFor("找到 1 条", 20_000)
        tap("本书目录")
        app.waitFor("找到 2 条", 20_000)
        app.waitFor("其为人也孝弟")
    }

    @Test
    fun tappedSegmentListsItsGlossaryWords() {
        openBook()
        tap("学而时习之")
        tap("子曰：学而时习之，不亦说乎？")
        app.waitFor("说(yuè):同“悦”，愉快。")
    }

    @Test
    fun glossaryTakesTheLongestWordAtEachPlace() {
        // Sorting by length puts longer words first. At position 0, 孝弟 wins over 弟. The 弟 inside
        // it at position 1 is skipped, and the lone 弟 at 5 and 子 at 6 are matched.
        val dict = listOf(DictItem("弟"), DictItem("孝弟"), DictItem("子")).sortedWith(TextLengthComparator())
        val hits = glossaryHits("孝弟也者，弟子", dict)
        assertEquals(listOf(0..1 to "孝弟", 5..5 to "弟", 6..6 to "子"), hits.map { it.first to it.second.word })
    }

    @Test
    fun snippetMarksBecomeRangesAndEntitiesDecode() {
        // Tags are removed and &amp; becomes &. The range 2..4 covers 学&习 in the cleaned text. The
        // unclosed <em> gives no range.
        val (text, ranges) = parseSnippet("子曰<em>学&amp;习</em>，<em>未闭")
        assertEquals("子曰学&习，未闭", text)
        assertEquals(listOf(2..4), ranges)
    }
}
