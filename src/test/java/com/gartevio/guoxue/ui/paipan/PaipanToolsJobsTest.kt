package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paipan tools' forms and results as the app reaches them from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaipanToolsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** Tool form: the 排盘 tab's 六爻 card opens its form; the 选卦 style shows the 上卦 and 下卦 pickers. */
    @Test
    fun liuyaoFormSwitchesToChosenHexagram() {
        app.agree()
        app.click("排盘")
        app.click("六爻排盘")
        app.waitFor("起卦后自动存入档案", 20_000)
        app.click("选卦")
        app.waitFor("上卦")
        app.waitFor("下卦")
    }

    /** Tool result and save: 选卦 上坤 下乾 -> 起卦 shows 地天泰 from the stand-in's cast; 保存 stores it as a record. */
    @Test
    fun liuyaoCastShowsHexagramAndSaves() {
        app.agree()
        app.click("排盘")
        app.click("六爻排盘")
        app.click("选卦")
        app.waitFor("上卦")
        app.compose.onAllNodesWithText("坤")[0].performScrollTo().performClick()
        app.compose.onNodeWithText("起 卦").performScrollTo().performClick()
        app.waitFor("地天泰", 30_000)
        app.click("保存")
        app.waitFor("保存到档案")
        app.compose.onAllNodesWithText("保存")[1].performClick()
        app.waitForRequest("POST /daliuren/record/save", 30_000)
        app.waitFor("已保存", 30_000)
    }
}
