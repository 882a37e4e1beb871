package com.gartevio.guoxue.ui.paipan

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chart owner's edit (the owner bar's 修改命主信息) as the app reaches it from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaipanOwnerJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

    /** Job 7: a drawn chart -> 修改命主信息 -> a new name -> 保存修改: the chart is drawn again under the new name. */
    @Test
    fun ownerEditRedrawsTheChartUnderTheNewName() {
        app.agree()
        app.click("排盘")
        app.click("八字排盘")
        app.waitFor("当前时间")
        app.click("1990-01-01 00:00")
        fun field(label: String, text: String) =
            app.compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
        field("年", "1988")
        field("月", "3")
        field("日", "5")
        field("时", "10")
        field("分", "30")
        app.click("确定")
        app.waitFor("1988-03-05 10:30")
        app.compose.onNodeWithText("起盘").performScrollTo().performClick()
        app.waitFor("八字命盘", 20_000)

        app.compose.onNodeWithContentDescription("修改命主信息").performClick()
        app.waitFor("保存修改")
        app.compose.onNode(hasSetTextAction() and hasText("姓名")).performTextReplacement("张三丰")
        app.compose.onNodeWithText("保存修改").performScrollTo().performClick()
        // back on the chart page (the edit screen is gone), drawn under the new name
        app.compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            app.compose.onAllNodesWithText("保存修改").fetchSemanticsNodes().isEmpty()
        }
        app.waitFor("八字命盘", 20_000)
        app.waitFor("张三丰", 20_000)
    }
}
