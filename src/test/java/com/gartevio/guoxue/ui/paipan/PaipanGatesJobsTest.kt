package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.backend.baziCaseCount
import com.gartevio.guoxue.backend.seedBaziCase
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.openBaziForm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bazi case book's SVIP gates as a non-member (the stand-in's test user) meets them from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanGatesJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openForm() {
        MineCache.invalidate()
        app.openBaziForm(30_000)
    }

    /** The case book's 筛选 -> 神煞 is an SVIP right: a non-member gets the upgrade dialog instead. */
    @Test
    fun shenshaFilterOpensTheVipDialogForANonMember() {
        openForm()
        app.click("记录")
        app.compose.waitUntil(30_000) { MineCache.isLoaded }
        app.click("筛选")
        app.compose.onNodeWithText("神煞").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        app.waitFor("该功能为 SVIP 会员权益", 30_000)
    }

    /** 起盘 with 存档 on past the free quota of saved cases: the stand-in refuses and the chart shows the upgrade dialog. */
    @Test
    fun caseSaveBeyondTheFreeQuotaOpensTheVipDialog() {
        repeat(10) { app.backend.seedBaziCase(1, "旧案$it", "男", "1988-03-05 10:30", "戊辰 乙卯 丙子 癸巳") }
        app.openBaziForm(30_000)
        app.click("1990-01-01 00:00")
        app.compose.onNode(hasSetTextAction() and hasText("年")).performTextReplacement("1988")
        app.click("确定")
        app.compose.onNodeWithText("起盘").performScrollTo().performClick()
        app.waitFor("阳历 1988-01-01", 30_000)
        app.waitForRequest("POST /bazi/api/caseSave (api.example)", 30_000)
        app.waitFor("案例保存已达免费上限", 30_000)
        assertEquals(10, app.backend.baziCaseCount(1))
    }

    /** 编辑 -> 分组 on a case, 新建 a group, then 加入 it: that group's tab lists the case and not the other. */
    @Test
    fun caseGroupToggledFromTheCaseBookListsUnderThatGroup() {
        app.backend.seedBaziCase(1, "韩梅", "女", "1988-03-05 10:30", "戊辰 乙卯 丙子 癸巳")
        app.backend.seedBaziCase(1, "李雷", "男", "1990-01-01 00:00", "己巳 丙子 丙寅 戊子")
        app.openBaziForm(30_000)
        app.click("记录")
        app.waitFor("韩梅", 30_000)
        app.click("编辑")
        val group = hasText("分组") and hasParent(hasText("韩梅", substring = true))
        app.compose.onNode(group).performClick()
        app.compose.onNode(hasSetTextAction()).performTextReplacement("亲友")
        app.click("新建")
        app.waitForRequest("POST /bazi/api/categoryAdd (api.example)", 30_000)
        app.waitFor("全部", 30_000)
        app.compose.onNode(group).performClick()
        app.click("加入 / 移出")
        app.waitForRequest("POST /bazi/api/categoryToggle (api.example)", 30_000)
        app.compose.waitUntil(30_000) { app.compose.onAllNodesWithText("加入 / 移出").fetchSemanticsNodes().isEmpty() }
        app.click("亲友")
        app.compose.waitUntil(30_000) {
            app.compose.onAllNodesWithText("李雷").fetchSemanticsNodes().isEmpty()
        }
        app.waitFor("韩梅", 30_000)
    }
}
