package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.backend.baziCaseCount
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.drawBaziChart
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chart owner's edit (the owner bar's 修改命主信息) as the app reaches it from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaipanOwnerJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** A drawn chart -> 修改命主信息 -> a new name -> 保存并排盘 (the form is BirthInfoContent): the chart is drawn again under the new name. */
    @Test
    fun ownerEditRedrawsTheChartUnderTheNewName() {
        app.openBaziForm()
        app.enterBirthTime(1988, 3, 5, 10, 30)
        app.drawBaziChart()

        app.compose.onNodeWithContentDescription("修改命主信息").performClick()
        app.waitFor("保存并排盘")
        app.compose.onNode(hasSetTextAction()).performTextReplacement("张三丰")
        app.compose.onNodeWithText("保存并排盘").performScrollTo().performClick()
        // back on the chart page (the edit screen is gone), drawn under the new name
        app.compose.waitUntil(30_000) {
            app.compose.onAllNodesWithText("保存并排盘").fetchSemanticsNodes().isEmpty()
        }
        app.waitFor("八字命盘", 20_000)
        app.waitFor("张三丰", 20_000)
    }

    /** An archived chart (the form's 存档 is on) -> 修改命主信息 -> 保存并排盘: the saved case is overwritten, and the redrawn chart saves no second case. */
    @Test
    fun ownerEditOfAnArchivedChartKeepsOneCase() {
        app.openBaziForm()
        app.enterBirthTime(1988, 3, 5, 10, 30)
        app.drawBaziChart()
        app.waitForRequest("POST /bazi/api/caseSave (api.example)", 30_000)
        app.compose.onNodeWithContentDescription("修改命主信息").performClick()
        app.waitFor("保存并排盘")
        app.compose.onNode(hasSetTextAction()).performTextReplacement("张三丰")
        app.compose.onNodeWithText("保存并排盘").performScrollTo().performClick()
        // the redrawn chart's first load has run (its history entry comes just before any case save)
        app.compose.waitUntil(30_000) { app.backendLog().split("POST /bazi/api/historyAdd").size == 3 }
        Thread.sleep(1_000)
        app.compose.waitForIdle()
        assertEquals(1, app.backend.baziCaseCount(1))
    }
}
