package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 干支关系 rule page as the app reaches it from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanRelationsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openRelations() {
        app.click("排盘")
        app.click("八字排盘")
        app.waitFor("起盘", 20_000)
        app.click("设置")
        app.click("规则设置")
        app.compose.onNodeWithText("干支关系").performScrollTo().performClick()
        app.waitFor("逐组关系", 20_000)
    }

    private fun enabled() = PillarCalc.filterEnabled(EnabledListCache.loadEnabled())

    /**
     * The hub's 干支关系 row opens the relations page; a switch turned off there is still off
     * after the page is reopened, and the hub's reset of the rules tab turns every key on again.
     */
    @Test
    fun relationSwitchPersistsUntilTheRulesTabIsReset() {
        app.agree()
        EnabledListCache.perform()
        openRelations()
        assertTrue("相破" in enabled())
        app.compose.onNodeWithText("地支相破").performScrollTo().performClick()
        app.compose.waitForIdle()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("11 类规则的入口", 20_000)
        EnabledListCache.perform()
        app.compose.onNodeWithText("干支关系").performScrollTo().performClick()
        app.waitFor("逐组关系", 20_000)
        assertFalse("相破" in enabled())
        assertFalse("相破" in PillarCalc.filterEnabled(BaziPrefs.getRelationList()))
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.click("重置")
        app.waitFor("重置规则设置")
        val confirm = app.compose.onAllNodes(hasText("重置") and hasClickAction())
        confirm[confirm.fetchSemanticsNodes().size - 1].performClick()
        app.compose.waitForIdle()
        assertTrue("相破" in enabled())
    }

    /** Turning off the last enabled key is refused with the 至少保留一项 notice. */
    @Test
    fun theLastEnabledKeyStaysOn() {
        app.agree()
        EnabledListCache.saveEnabled(listOf("绝"))
        openRelations()
        app.compose.onNodeWithText("地支相绝").performScrollTo().performClick()
        app.waitFor("至少保留一项", 20_000)
        assertEquals(listOf("绝"), enabled())
        assertEquals(listOf("绝"), BaziPrefs.getRelationList())
    }
}
