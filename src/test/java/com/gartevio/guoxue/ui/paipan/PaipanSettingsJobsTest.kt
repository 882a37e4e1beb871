package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bazi settings jobs as the app reaches them from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanSettingsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openSettings() {
        app.agree()
        app.click("排盘")
        app.click("八字排盘")
        app.waitFor("起盘", 20_000)
        app.click("设置")
        app.waitFor("规则设置", 20_000)
    }

    /** The switch track of a rule page: the one clickable without text that is not the back icon. */
    private fun switchTrack() =
        app.compose.onNode(hasClickAction() and !hasContentDescription("返回") and !hasText("", substring = true))

    /**
     * The bazi form's 设置 opens the hub; its 早晚子时 row opens the rule page, whose switch
     * is still on after the page is reopened; the hub's reset of the rules tab turns it off again.
     */
    @Test
    fun ruleSwitchPersistsUntilTheRulesTabIsReset() {
        openSettings()
        app.click("规则设置")
        app.compose.onNodeWithText("早晚子时").performScrollTo().performClick()
        app.waitFor("仅作用于 23:00–23:59 出生", 20_000)
        assertFalse(BaziPrefs.isZwzsEnabled())
        switchTrack().performClick()
        app.compose.waitForIdle()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("11 类规则的入口", 20_000)
        app.compose.onNodeWithText("早晚子时").performScrollTo().performClick()
        app.waitFor("仅作用于 23:00–23:59 出生", 20_000)
        assertTrue(BaziPrefs.isZwzsEnabled())
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.click("重置")
        app.waitFor("重置规则设置")
        // The top bar's 重置 and the dialog's 重置 both show; the dialog's comes last.
        val confirm = app.compose.onAllNodes(hasText("重置") and hasClickAction())
        confirm[confirm.fetchSemanticsNodes().size - 1].performClick()
        app.compose.waitForIdle()
        assertFalse(BaziPrefs.isZwzsEnabled())
    }

    /**
     * The hub's 专业细盘界面 card opens the pro display page; its 主星 switch turns the chart's
     * 主星 row off, stays off when the page is reopened, and the page's reset turns it on again.
     */
    @Test
    fun proDisplaySwitchPersistsUntilThePageIsReset() {
        openSettings()
        app.click("显示设置")
        app.click("专业细盘界面")
        app.waitFor("专业排盘设置", 20_000)
        assertTrue(PaipanFlagCache.isFieldInSecondSet("zhuxing"))
        // The table card comes first, and 主星 is its first row.
        app.compose.onAllNodes(hasClickAction() and !hasContentDescription("返回") and !hasText("", substring = true))[0].performClick()
        app.compose.waitForIdle()
        app.compose.onNodeWithContentDescription("返回").performClick()
        PaipanFlagCache.perform()
        app.click("专业细盘界面")
        app.waitFor("专业排盘设置", 20_000)
        assertFalse(PaipanFlagCache.isFieldInSecondSet("zhuxing"))
        assertTrue(PaipanFlagCache.isFieldInFirstSet("zhuxing"))
        app.click("恢复默认设置")
        app.click("确认重置")
        app.compose.waitForIdle()
        assertTrue(PaipanFlagCache.isFieldInSecondSet("zhuxing"))
    }

    /** The hub's 真太阳时 row opens its rule page, whose 开启 choice turns the correction on. */
    @Test
    fun trueSolarChoiceTurnsTheCorrectionOn() {
        openSettings()
        app.click("规则设置")
        app.compose.onNodeWithText("真太阳时").performScrollTo().performClick()
        app.waitFor("按出生经度校正时辰", 20_000)
        assertFalse(BaziPrefs.isDfsEnabled())
        app.click("开启")
        app.compose.waitForIdle()
        assertTrue(BaziPrefs.isDfsEnabled())
    }
}
