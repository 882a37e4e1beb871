package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.data.BaziShenshaMeta
import com.gartevio.guoxue.data.DataRepository
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 四柱神煞 rule page as the app reaches it from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanShenshaJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openShensha() {
        app.compose.onNodeWithText("四柱神煞").performScrollTo().performClick()
        app.waitFor("系统神煞", 20_000)
    }

    private fun inForce() = ShenShaUtil.merge(ShenshaGroupState.shenshaNames, ShenshaGroupState.shenshaGroups)

    /**
     * Job 14: the hub's 四柱神煞 row lists the shensha the last chart sent, by group; a switch turned
     * off is still off after the page is reopened, the last one on can't be turned off, and the
     * page's reset turns every one on again.
     */
    @Test
    fun shenshaSwitchPersistsUntilReset() {
        app.agree()
        // what a chart answer's shensha_meta leaves behind (BaziClient.paipan)
        DataRepository.saveShenshaMeta(listOf(BaziShenshaMeta("天乙贵人", "吉神"), BaziShenshaMeta("羊刃", "凶煞")))
        ShenshaGroupState.perform()
        app.click("排盘")
        app.click("八字排盘")
        app.waitFor("起盘", 20_000)
        app.click("设置")
        app.click("规则设置")
        openShensha()
        app.waitFor("凶煞")
        assertEquals(listOf("天乙贵人", "羊刃"), inForce())
        app.compose.onNodeWithText("羊刃").performScrollTo().performClick()
        app.compose.waitForIdle()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("11 类规则的入口", 20_000)
        ShenshaGroupState.perform()
        openShensha()
        assertEquals(listOf("天乙贵人"), inForce())
        app.compose.onNodeWithText("天乙贵人").performScrollTo().performClick()
        app.waitFor("至少保留一项", 20_000)
        app.click("知道了")
        assertEquals(listOf("天乙贵人"), inForce())
        app.click("重置")
        app.waitFor("恢复系统神煞默认设置？")
        app.click("确定")
        app.compose.waitForIdle()
        ShenshaGroupState.perform()
        assertEquals(listOf("天乙贵人", "羊刃"), inForce())
    }
}
