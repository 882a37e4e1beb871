package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.backend.lastChartRecordInput
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 紫微 and 玄空 input forms as the 排盘 tab's cards open them from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanFormsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun gone(text: String) = assertTrue(app.compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty())

    /** 紫微 form: the birth year's picker offers the years, and the chosen one replaces 1990 in the form. */
    @Test
    fun ziweiFormPicksBirthYear() {
        app.agree()
        app.click("排盘")
        app.click("紫微斗数")
        app.waitFor("紫微斗数排盘")
        app.click("1990年")
        app.click("1991年")
        app.waitFor("1991年")
        gone("1990年")
    }

    /** 紫微 form: 流年盘 with 流日流时 ticked -> 排 盘 -> 保存: the chart was asked with show_rishi 1, as its saved input shows. */
    @Test
    fun ziweiFormSendsTheDayAndHourFlowOption() {
        app.agree()
        app.click("排盘")
        app.click("紫微斗数")
        app.waitFor("紫微斗数排盘")
        app.click("先天盘")
        app.click("流年盘")
        app.click("流日流时")
        app.click("排 盘")
        app.click("保存")
        app.waitFor("保存到档案")
        app.compose.onAllNodesWithText("保存")[1].performClick()
        app.waitForRequest("POST /daliuren/record/save", 30_000)
        assertEquals("1", app.backend.lastChartRecordInput(1).get("show_rishi")?.asString)
    }

    /** 玄空 form: the sitting mountain's picker lists the 24 mountains with the facing opposite; 子 faces 午. */
    @Test
    fun xuankongFormPicksSittingMountain() {
        app.agree()
        app.click("排盘")
        app.click("玄空风水")
        app.waitFor("玄空风水排盘")
        app.click("壬山丙向")
        app.click("子山午向")
        app.waitFor("子山午向")
        gone("壬山丙向")
    }
}
