package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import com.gartevio.guoxue.backend.seedBaziCase
import com.gartevio.guoxue.backend.seedCaseShensha
import com.gartevio.guoxue.backend.seedMember
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
import com.nlf.calendar.Solar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bazi case book as the app reaches it from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanCasesJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** A chart made by 起盘 (存档 on) lists in the form's 记录 case book; 删除 reaches the stand-in. */
    @Test
    fun archivedChartListsInTheCaseBookAndDeletes() {
        app.openBaziForm(20_000)
        app.enterBirthTime(1988, 3, 5, 10, 30, name = "李雷")
        app.compose.onNodeWithText("起盘").performScrollTo().performClick()
        app.waitFor("阳历 1988-03-05 10:30", 30_000)
        app.waitForRequest("POST /bazi/api/caseSave (api.example)", 30_000)
        app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.waitFor("起盘", 20_000)
        app.click("记录")
        app.waitFor("李雷", 30_000)
        val sizhu = Solar.fromYmdHms(1988, 3, 5, 10, 30, 0).lunar.eightChar
        val row = "${sizhu.year} ${sizhu.month} ${sizhu.day} ${sizhu.time}"
        app.waitFor(row)
        app.click("删除")
        app.waitForRequest("POST /bazi/api/caseDelete (api.example)", 30_000)
        app.compose.waitUntil(20_000) { app.compose.onAllNodesWithText("李雷").fetchSemanticsNodes().isEmpty() }
    }

    private fun openCaseBook() {
        app.openBaziForm(20_000)
        app.click("记录")
    }

    private fun applyFilter(vararg taps: String) {
        app.click("筛选")
        for (t in taps) app.compose.onNodeWithText(t).performScrollTo().performClick()
        app.compose.onNodeWithText("确定").performScrollTo().performClick()
    }

    /** 筛选 性别 女 hides a 男 case (没有符合条件的案例); 重置 + 确定 brings it back. */
    @Test
    fun filterNarrowsTheCaseBookAndResetBringsItBack() {
        app.backend.seedBaziCase(1, "韩梅", "男", "1988-03-05 10:30", "戊辰 乙卯 丙子 癸巳")
        openCaseBook()
        app.waitFor("韩梅", 30_000)
        applyFilter("女")
        app.waitFor("没有符合条件的案例", 30_000)
        applyFilter("重置")
        app.waitFor("韩梅", 30_000)
    }

    /** An SVIP member's 筛选 → 神煞 offers the cases' 神煞; picking 驿马 lists only the case that has it. */
    @Test
    fun shenshaFilterListsOnlyTheCasesWithThatShensha() {
        app.backend.seedMember(1, "svip", System.currentTimeMillis() / 1000 + 365 * 86400)
        app.backend.seedCaseShensha(1, app.backend.seedBaziCase(1, "韩梅", "女", "1988-03-05 10:30", "戊辰 乙卯 丙子 癸巳"))
        app.backend.seedCaseShensha(1, app.backend.seedBaziCase(1, "李雷", "男", "1990-02-10 04:00", "庚午 戊寅 甲子 丙寅"))
        // The member level lives on between tests: an earlier test's must not count for this one.
        MineCache.invalidate()
        openCaseBook()
        app.waitFor("韩梅", 30_000)
        app.waitFor("李雷", 30_000)
        app.compose.waitUntil(30_000) { MineCache.mineKey == "svip" }
        app.click("筛选")
        app.compose.onNodeWithText("神煞").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        app.compose.onNodeWithText("驿马").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        app.compose.onNodeWithText("确定").performScrollTo().performClick()
        app.compose.waitUntil(30_000) {
            app.compose.onAllNodesWithText("韩梅").fetchSemanticsNodes().isEmpty()
        }
        app.waitFor("李雷", 30_000)
    }
}
