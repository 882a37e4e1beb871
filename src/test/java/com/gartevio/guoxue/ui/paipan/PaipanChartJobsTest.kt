package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.backend.baziCaseCount
import com.gartevio.guoxue.backend.seedMember
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.drawBaziChart
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
import com.nlf.calendar.Solar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chart result's pages (information, notes) as the app reaches them from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaipanChartJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private val eightChar = Solar.fromYmdHms(1988, 3, 5, 10, 30, 0).lunar.eightChar

    /** PAIPAN tab -> 八字排盘 -> 1988-03-05 10:30 -> 起盘: the chart result screen. */
    private fun openChart() {
        app.openBaziForm()
        app.enterBirthTime(1988, 3, 5, 10, 30)
        app.drawBaziChart()
    }

    /** 基本信息 page: the palaces the stand-in computes from the chart's pillars show with their nayin. */
    @Test
    fun infoTabShowsThePalacesOfTheChart() {
        openChart()
        app.click("基本信息")
        app.waitFor(eightChar.mingGong + "（" + eightChar.mingGongNaYin + "）", 20_000)
        app.compose.onNodeWithText(eightChar.taiYuan + "（" + eightChar.taiYuanNaYin + "）").assertExists()
        app.screenshot("paipan-chart-info")
    }

    /** 基本排盘 page: the chart's four pillars, then its 大运 steps with their start years. */
    @Test
    fun basicTabShowsThePillarsAndTheDayun() {
        openChart()
        app.click("基本排盘")
        app.waitFor("四柱", 20_000)
        fun card(vararg texts: String) = app.compose.onNode(texts.map { hasText(it) }.reduce { a, b -> a and b }).assertExists()
        card("年柱", eightChar.yearGan, eightChar.yearZhi)
        card("月柱", eightChar.monthGan, eightChar.monthZhi)
        card("日柱", eightChar.dayGan, eightChar.dayZhi)
        card("时柱", eightChar.timeGan, eightChar.timeZhi)
        val dayun = eightChar.getYun(1).daYun[1]
        card(dayun.ganZhi.take(1), dayun.ganZhi.drop(1), dayun.startYear.toString())
        val yin = Solar.fromYmd(java.time.Year.now().value, 2, 20).lunar.monthInGanZhiExact
        card("1月", yin.take(1), yin.drop(1))
    }

    /** 专业细盘 page, an SVIP right: the pro layout's columns, the current 大运 before the four pillars, with their 天干 / 地支 rows. */
    @Test
    fun proTabShowsThePillarsAndTheDayunInColumns() {
        app.backend.seedMember(1, "svip", System.currentTimeMillis() / 1000 + 365 * 86400)
        MineCache.invalidate()
        openChart()
        app.compose.waitUntil(30_000) { MineCache.mineKey == "svip" }
        app.click("专业细盘")
        app.waitFor("天干", 20_000)
        app.compose.onNodeWithText("地支").assertExists()
        val year = java.time.Year.now().value
        val dayun = eightChar.getYun(1).daYun.first { it.index > 0 && year in it.startYear..it.endYear }
        for (gz in listOf(eightChar.year, eightChar.month, eightChar.day, eightChar.time, dayun.ganZhi)) {
            app.compose.onNodeWithText(gz).assertExists()
        }
    }

    /** 断事笔记 page: a master's comment typed and saved shows, is kept on the device, and is synced to the stand-in. */
    @Test
    fun notesTabSavesTheCommentLocallyThenSyncsIt() {
        openChart()
        app.click("断事笔记")
        app.waitFor("请输入师傅点评", 20_000)
        app.compose.onNode(hasSetTextAction()).performTextReplacement("日主偏弱，宜向南发展")
        app.click("保存")
        app.waitForRequest("POST /bazi/api/noteSave (api.example)", 30_000)
        app.waitForRequest("POST /bazi/api/caseSave (api.example)", 30_000)
        app.waitFor("已保存", 30_000)
        app.compose.onNodeWithText("日主偏弱，宜向南发展").assertExists()
        assertEquals("日主偏弱，宜向南发展", BaziNotesStore.loadNotes().values.single().masterComment)
        // A second visit with the device copy gone loads the comment back from the stand-in.
        BaziNotesStore.notesFile().delete()
        app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.waitFor("当前时间")
        app.enterBirthTime(1988, 3, 5, 10, 30)
        app.drawBaziChart()
        app.click("断事笔记")
        app.waitFor("日主偏弱，宜向南发展", 30_000)
    }

    /** 断事笔记 on a chart drawn with 存档 off: saving the notes twice keeps one case, the one the first save made. */
    @Test
    fun notesSavedTwiceKeepOneCase() {
        app.openBaziForm()
        app.enterBirthTime(1988, 3, 5, 10, 30)
        // 存档 is the form's one switch that starts on.
        app.compose.onNode(isToggleable() and isOn()).performScrollTo().performClick()
        app.drawBaziChart()
        app.click("断事笔记")
        app.waitFor("请输入师傅点评", 20_000)
        app.compose.onNode(hasSetTextAction()).performTextReplacement("日主偏弱")
        app.click("保存")
        app.waitFor("已保存", 30_000)
        app.compose.onNode(hasSetTextAction()).performTextReplacement("日主偏弱，宜向南发展")
        app.click("保存")
        app.waitFor("已保存", 30_000)
        assertEquals(1, app.backend.baziCaseCount(1))
    }
}
