package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paipan tools' forms and results as the app reaches them from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaipanToolsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** Job 15 (tool form): the 排盘 tab's 六爻 card opens its form; the 选卦 style shows the 上卦 and 下卦 pickers. */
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
}
