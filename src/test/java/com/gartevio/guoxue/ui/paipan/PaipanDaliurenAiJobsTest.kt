package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 大六壬 AI reading (PAIPAN -> 大六壬 -> 起课 -> 保存 -> AI 解盘) from MainActivity against the stand-in's AI service. */
@RunWith(RobolectricTestRunner::class)
class PaipanDaliurenAiJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** The reading is composed from the saved chart (甲申日 比用课, 初传子), and a follow-up is answered in its session. */
    @Test
    fun aiReadingIsComposedFromTheSavedChart() {
        app.agree()
        app.click("排盘")
        app.click("大六壬")
        app.waitFor("起课时间", 30_000)
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("2024-03-21 10:30")
        app.click("起 课")
        app.waitFor("比用课", 30_000)
        app.click("保 存")
        app.waitFor("已保存", 30_000)
        app.compose.onNodeWithText("AI 解盘").performScrollTo().performClick()
        app.waitFor("甲申日得比用课,初传子", 30_000)
        app.waitFor("应期在", 30_000)
        // A follow-up is answered in the reading's session, from the same chart.
        app.compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("何时动身")
        app.click("发送")
        app.waitFor("就「何时动身」看:甲申日比用课", 30_000)
    }
}
