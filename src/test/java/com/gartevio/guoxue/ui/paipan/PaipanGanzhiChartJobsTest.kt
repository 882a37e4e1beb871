/*
 * Drives the app from the bazi form to the 智能干支图示 page for a chart drawn at 1988-03-05 10:30 and
 * checks its year–month row. The expected row is not a fixed string: the pillars come from the
 * lunar library's EightChar for the same moment, and the relation text and polarity come from
 * GanZhiRelations, so the test tracks those helpers.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.data.GanZhiRelations
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.drawBaziChart
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
import com.nlf.calendar.Solar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 智能干支图示 page, reached from a drawn chart's 基本排盘 page. */
@RunWith(RobolectricTestRunner::class)
class PaipanGanzhiChartJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** PAIPAN tab -> 八字排盘 -> 1988-03-05 10:30 -> 起盘 -> 基本排盘 -> 智能干支图示: the pillars' flow. */
    @Test
    fun chartButtonOpensTheGanzhiDiagramOfTheChart() {
        val ec = Solar.fromYmdHms(1988, 3, 5, 10, 30, 0).lunar.eightChar
        app.openBaziForm()
        app.enterBirthTime(1988, 3, 5, 10, 30)
        app.drawBaziChart()
        app.click("基本排盘")
        app.waitFor("智能干支图示 ›", 20_000)
        app.compose.onNodeWithText("智能干支图示 ›").performScrollTo().performClick()
        // Only the 年柱—月柱 pair is built and checked; the full-width spaces in the expected string
        // must match the row exactly.
        val gan = GanZhiRelations.ganRelation(ec.yearGan, ec.monthGan)
        val zhi = GanZhiRelations.branchRelation(ec.yearZhi, ec.monthZhi)
        app.waitFor("年柱—月柱　天干${gan.text}（${gan.polarity}）　地支${zhi.text}（${zhi.polarity}）", 20_000)
        app.compose.onNodeWithText("逐组关系").assertExists()
    }
}
