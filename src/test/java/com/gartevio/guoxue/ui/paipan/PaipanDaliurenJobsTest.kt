package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The 大六壬 jobs (PAIPAN -> 大六壬) from MainActivity against the backend stand-in's chart and record services. */
@RunWith(RobolectricTestRunner::class)
class PaipanDaliurenJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** 起课 at a given moment gives its chart (春分后 戌将, 甲申日巳时: 两课下贼, 比用 取子), 保存 lists it in the records. */
    @Test
    fun qikeShowsTheChartAndSaveListsItInRecords() {
        app.agree()
        app.click("排盘")
        app.click("大六壬")
        app.waitFor("起课时间", 30_000)
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("2024-03-21 10:30")
        app.compose.onAllNodes(hasSetTextAction())[1].performTextInput("问出行")
        app.click("起 课")
        app.waitForRequest("POST /daliuren/api", 30_000)
        app.waitFor("三传 子 巳 戌", 30_000)
        app.waitFor("比用课", 30_000)
        app.click("保 存")
        app.waitForRequest("POST /daliuren/record/save", 30_000)
        app.compose.waitUntil(30_000) { ShadowToast.showedToast("已保存") }
        app.click("记录")
        app.waitForRequest("POST /daliuren/record/list", 30_000)
        app.waitFor("问出行", 30_000)
    }
}
