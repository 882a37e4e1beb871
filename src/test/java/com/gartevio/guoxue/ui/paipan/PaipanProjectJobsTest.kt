package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.backend.baziCaseProjectName
import com.gartevio.guoxue.backend.lpProjectCount
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bazi form's project row (LP project tree) as the app reaches it from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanProjectJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** The picker's 默认 row → ＋ 新建项目 → a name → 确定, up to the save request. */
    private fun newProject(name: String) {
        app.click("默认")
        app.waitFor("城东新居", 30_000)
        app.click("＋ 新建项目")
        app.compose.onNode(hasSetTextAction() and !hasText("姓名")).performTextReplacement(name)
        app.click("确定")
        app.waitForRequest("POST /bazi/api/lpProjectSave (api.example)", 30_000)
    }

    /** 新建项目 in the form's project picker, pick it, 起盘: the case is saved under that project. */
    @Test
    fun newProjectIsPickedAndTheChartIsArchivedUnderIt() {
        app.openBaziForm(20_000)
        app.waitForRequest("GET /bazi/api/lpProjects (api.example)", 30_000)
        app.enterBirthTime(1988, 3, 5, 10, 30, name = "王五")
        newProject("王家老宅")
        app.waitFor("王家老宅", 30_000)
        app.compose.onNodeWithText("王家老宅").performScrollTo().performClick()
        app.waitFor("王家老宅", 30_000)
        app.compose.onNodeWithText("起盘").performScrollTo().performClick()
        app.waitFor("阳历 1988-03-05 10:30", 30_000)
        app.waitForRequest("POST /bazi/api/caseSave (api.example)", 30_000)
        assertEquals("王家老宅", app.backend.baziCaseProjectName(1, "王五"))
    }

    /** A non-member who holds the free number of projects (the 3 seeded ones) is refused a new one with the SVIP dialog. */
    @Test
    fun newProjectOverTheFreeQuotaOpensTheVipDialog() {
        val quota = System.setProperty("guoxue.backend.projectQuota", "3")
        try {
            app.openBaziForm(20_000)
            app.waitForRequest("GET /bazi/api/lpProjects (api.example)", 30_000)
            newProject("王家老宅")
            app.waitFor("项目数量已达上限", 30_000)
            assertEquals(0, app.backend.lpProjectCount(1))
        } finally {
            if (quota == null) System.clearProperty("guoxue.backend.projectQuota") else System.setProperty("guoxue.backend.projectQuota", quota)
        }
    }
}
