package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
import com.nlf.calendar.Solar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paipan jobs as the app reaches them from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaipanJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** Bazi form: the 排盘 tab's 八字 card opens the form; a birth time typed into the sheet is charted by the stand-in for the true solar line. */
    @Test
    fun baziFormChartsTheEnteredBirthTime() {
        app.agree()
        app.click("排盘")
        app.click("八字排盘")
        app.waitFor("起盘")
        // The entry effect charts the current moment; the row shows once the stand-in answered with pillars.
        app.waitFor("当前时间")
        app.enterBirthTime(1988, 3, 5, 10, 30)
        app.compose.onAllNodes(isToggleable())[0].performClick()
        app.compose.waitUntil(10_000) {
            app.compose.onAllNodesWithText("1988-03-05 10:30:00").fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Chart result: 起盘 on the form opens the chart, whose header shows the stand-in's day master, lunar date and zodiac. */
    @Test
    fun qipanOpensTheChartOfTheBirthTime() {
        app.openBaziForm()
        app.enterBirthTime(1988, 3, 5, 10, 30)
        // The form is taller than the screen: the button is scrolled into view before the tap.
        app.compose.onNodeWithText("起盘").performScrollTo().performClick()
        val lunar = Solar.fromYmdHms(1988, 3, 5, 10, 30, 0).lunar
        app.waitFor("生肖：" + lunar.yearShengXiao)
        app.waitFor("农历 " + lunar.yearInChinese + "年 " + lunar.monthInChinese + "月" + lunar.dayInChinese)
        app.waitFor("阳历 1988-03-05 10:30")
        app.compose.onAllNodesWithText(lunar.eightChar.dayGan).onFirst().assertExists()
        app.waitForRequest("POST /bazi/api/historyAdd (api.example)")
    }
}
