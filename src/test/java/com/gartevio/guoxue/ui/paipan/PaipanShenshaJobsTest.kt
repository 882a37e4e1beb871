package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.enterBirthTime
import com.gartevio.guoxue.testing.openBaziForm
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
     * The hub's 四柱神煞 row lists the shensha the stand-in found for the last chart drawn
     * (戊辰 乙卯 辛酉 癸巳: 禄神 and 桃花 on the 辛酉 day), by group; a switch turned off is still off
     * after the page is reopened, the last one on can't be turned off, and the page's reset turns
     * every one on again.
     */
    @Test
    fun shenshaSwitchPersistsUntilReset() {
        app.openBaziForm(20_000)
        app.enterBirthTime(1988, 3, 7, 10, 30)
        // the true-solar switch charts the entered time again; its line shows once the answer is in
        app.compose.onAllNodes(isToggleable())[0].performClick()
        app.waitFor("1988-03-07 10:30:00", 20_000)
        ShenshaGroupState.perform()
        app.click("设置")
        app.click("规则设置")
        openShensha()
        app.waitFor("凶煞")
        assertEquals(listOf("禄神", "桃花"), inForce())
        app.compose.onNodeWithText("桃花").performScrollTo().performClick()
        app.compose.waitForIdle()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("11 类规则的入口", 20_000)
        ShenshaGroupState.perform()
        openShensha()
        assertEquals(listOf("禄神"), inForce())
        app.compose.onNodeWithText("禄神").performScrollTo().performClick()
        app.waitFor("至少保留一项", 20_000)
        app.click("知道了")
        assertEquals(listOf("禄神"), inForce())
        app.click("重置")
        app.waitFor("恢复系统神煞默认设置？")
        app.click("确定")
        app.compose.waitForIdle()
        ShenshaGroupState.perform()
        assertEquals(listOf("禄神", "桃花"), inForce())
    }
}
