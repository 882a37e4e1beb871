package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.backend.seedBaziCase
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.openBaziForm
import com.nlf.calendar.Solar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The two-chart pairing (合盘) as the app reaches it from MainActivity through the case book. */
@RunWith(RobolectricTestRunner::class)
class PaipanHepanJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /**
     * Matches by substring and scrolls before clicking, so exactly one node may contain the text.
     */
    private fun tap(text: String) = app.compose.onNodeWithText(text, substring = true).performScrollTo().performClick()

    private fun back() = app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }

    /** Case book → 合盘 → pick two cases → 合盘: the pair shows side by side, its note saves, it stars, reopens from the case book and deletes. */
    @Test
    fun pairTwoCasesSaveNoteStarReopenAndDelete() {
        app.backend.seedBaziCase(1, "韩梅", "女", "1988-03-05 10:30", "戊辰 乙卯 丙子 癸巳")
        app.backend.seedBaziCase(1, "李雷", "男", "1990-06-01 08:30", "庚午 辛巳 丁亥 甲辰")
        // Minutes are fixed at 30, as in both seeded birth times, so one helper serves 10:30 and
        // 08:30.
        fun pillars(y: Int, m: Int, d: Int, h: Int) = Solar.fromYmdHms(y, m, d, h, 30, 0).lunar.eightChar.let { "${it.year} ${it.month} ${it.day} ${it.time}" }
        val a = pillars(1988, 3, 5, 10)
        val b = pillars(1990, 6, 1, 8)
        app.openBaziForm(20_000)
        app.click("记录")
        app.waitFor("韩梅", 30_000)
        app.click("合盘")
        app.waitFor("点下方案例选入", 30_000)
        // The two trailing spaces are part of the matched text, so the node must contain the name
        // followed by them.
        tap("韩梅  ")
        app.waitFor("A:韩梅", 30_000)
        tap("李雷  ")
        app.waitFor("B:李雷", 30_000)
        app.waitFor("A:韩梅 $a", 30_000)
        app.waitFor("B:李雷 $b", 30_000)
        app.click("合盘")
        app.waitForRequest("POST /bazi/api/hepanAdd (api.example)", 30_000)
        app.waitFor("韩梅 · 李雷", 30_000)
        app.compose.onNode(hasSetTextAction() and hasText("合参")).performTextReplacement("两人相合")
        tap("保存笔记")
        app.waitForRequest("POST /bazi/api/hepanNoteSave (api.example)", 30_000)
        tap("存进案例本")
        app.waitFor("移出案例本", 30_000)
        // Back from the pair page to the case book, where the saved pair is listed as 合盘 韩梅 · 李雷.
        back()
        app.waitFor("合盘 韩梅 · 李雷", 30_000)
        tap("合盘 韩梅 · 李雷")
        app.waitFor("两人相合", 30_000)
        app.waitFor("移出案例本", 30_000)
        back()
        app.waitFor("合盘 韩梅 · 李雷", 30_000)
        app.click("合盘")
        // The star marks the pair that 存进案例本 saved.
        app.waitFor("韩梅 · 李雷 ★", 30_000)
        tap("删除")
        app.waitForRequest("POST /bazi/api/hepanDelete (api.example)", 30_000)
        // Deletion counts as done only when no node contains the pair's names any more.
        app.compose.waitUntil(20_000) {
            app.compose.onAllNodesWithText("韩梅 · 李雷", substring = true).fetchSemanticsNodes().isEmpty()
        }
    }
}
