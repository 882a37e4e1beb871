package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.backend.seedMember
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.drawBaziChart
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bazi chart's classics card (基本排盘 page), matched by the chart's 日干·月支·格局, as reached from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanClassicsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** PAIPAN tab -> 八字排盘 -> 1988-12-20 10:30 (month pillar 甲子) -> 起盘 -> 基本排盘. */
    private fun openBasicTab() {
        app.openBaziForm()
        app.enterBirthTime(1988, 12, 20, 10, 30)
        app.drawBaziChart()
        app.click("基本排盘")
        app.waitFor("智能古籍参考", 20_000)
    }

    /** Waits for a text that follows a network answer. */
    private fun waitForText(text: String) = app.compose.waitUntil(30_000) {
        app.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** An SVIP member's card lists the chapters matched to the month branch 子; a chapter opens in the classics reader. */
    @Test
    fun classicsCardChapterOpensTheReader() {
        app.backend.seedMember(1, "svip", System.currentTimeMillis() / 1000 + 365 * 86400)
        openBasicTab()
        waitForText("学而时习之")
        app.compose.onNodeWithText("学而时习之").performScrollTo().performClick()
        waitForText("子曰：学而时习之，不亦说乎？")
    }

    /** The SVIP gate: without it the matched book is named but its chapters stay behind the unlock prompt. */
    @Test
    fun classicsCardWithholdsTheChaptersFromANonMember() {
        openBasicTab()
        waitForText("开通 SVIP 后查看匹配篇目与译文")
        app.compose.onNodeWithText("匹配 3 篇").assertExists()
        app.compose.onNodeWithText("学而时习之").assertDoesNotExist()
    }
}
