package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.drawBaziChart
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chart's natal relations (computed by the stand-in from the pillars) under the 干支关系 switches. */
@RunWith(RobolectricTestRunner::class)
class PaipanRelationLabelsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun back() = app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }

    private fun openGanzhiChart() {
        app.drawBaziChart()
        app.click("基本排盘")
        app.waitFor("智能干支图示 ›", 20_000)
        app.compose.onNodeWithText("智能干支图示 ›").performScrollTo().performClick()
        app.waitFor("逐组关系", 20_000)
    }

    /**
     * Jobs 5 and 14: 1988-03-05 10:30 (戊辰 甲寅 己未 己巳) shows 甲己相合 and 寅巳相刑 / 寅巳相害 under 逐组关系;
     * with 地支相害 turned off on the 干支关系 page, the redrawn chart keeps 相刑 and drops 相害.
     */
    @Test
    fun relationSwitchedOffLeavesTheChart() {
        EnabledListCache.perform()
        app.openBaziForm()
        app.enterBirthTime(1988, 3, 5, 10, 30)
        openGanzhiChart()
        app.waitFor("月柱—时柱 寅巳相害", 20_000)
        app.compose.onNodeWithText("月柱—日柱 甲己相合").assertExists()
        back()
        app.waitFor("八字命盘", 20_000)
        back()
        app.waitFor("起盘", 20_000)
        app.click("设置")
        app.click("规则设置")
        app.compose.onNodeWithText("干支关系").performScrollTo().performClick()
        app.waitFor("逐组关系", 20_000)
        app.compose.onNodeWithText("地支相害").performScrollTo().performClick()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("11 类规则的入口", 20_000)
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("当前时间", 20_000)
        app.enterBirthTime(1988, 3, 5, 10, 30)
        openGanzhiChart()
        app.waitFor("月柱—时柱 寅巳相刑", 20_000)
        app.compose.onNodeWithText("月柱—时柱 寅巳相害").assertDoesNotExist()
    }
}
