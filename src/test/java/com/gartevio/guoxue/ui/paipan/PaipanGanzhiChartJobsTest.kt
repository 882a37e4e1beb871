package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.data.GanZhiRelations
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import com.nlf.calendar.Solar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 智能干支图示 page, reached from a drawn chart's 基本排盘 page. */
@RunWith(RobolectricTestRunner::class)
class PaipanGanzhiChartJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

    /** PAIPAN tab -> 八字排盘 -> 1988-03-05 10:30 -> 起盘 -> 基本排盘 -> 智能干支图示: the pillars' flow. */
    @Test
    fun chartButtonOpensTheGanzhiDiagramOfTheChart() {
        val ec = Solar.fromYmdHms(1988, 3, 5, 10, 30, 0).lunar.eightChar
        app.agree()
        app.click("排盘")
        app.click("八字排盘")
        app.waitFor("当前时间")
        app.click("1990-01-01 00:00")
        fun field(label: String, text: String) =
            app.compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
        field("年", "1988"); field("月", "3"); field("日", "5"); field("时", "10"); field("分", "30")
        app.click("确定")
        app.waitFor("1988-03-05 10:30")
        app.compose.onNodeWithText("起盘").performScrollTo().performClick()
        app.waitFor("八字命盘", 20_000)
        app.click("基本排盘")
        app.waitFor("智能干支图示 ›", 20_000)
        app.compose.onNodeWithText("智能干支图示 ›").performScrollTo().performClick()
        val gan = GanZhiRelations.ganRelation(ec.yearGan, ec.monthGan)
        val zhi = GanZhiRelations.branchRelation(ec.yearZhi, ec.monthZhi)
        app.waitFor("年柱—月柱　天干${gan.text}（${gan.polarity}）　地支${zhi.text}（${zhi.polarity}）", 20_000)
        app.compose.onNodeWithText("逐组关系").assertExists()
    }
}
