package com.gartevio.guoxue.ui.paipan

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue #7's gates as a non-member (the stand-in's test user) meets them from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanGatesJobsTest {
    @get:Rule val app = AppRule(loggedIn = true, effectContext = MainThreadTestDispatcher())

    /** Waits, running the answers posted to the main looper, until [text] is shown. */
    private fun seen(text: String) = app.compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        app.compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openForm() {
        MineCache.invalidate()
        app.agree()
        app.click("排盘")
        app.click("八字排盘")
        app.waitFor("当前时间", 30_000)
    }

    /** The case book's 筛选 -> 神煞 is an SVIP right: a non-member gets the upgrade dialog instead. */
    @Test
    fun shenshaFilterOpensTheVipDialogForANonMember() {
        openForm()
        app.click("记录")
        app.compose.waitUntil(30_000) { MineCache.isLoaded }
        app.click("筛选")
        app.compose.onNodeWithText("神煞").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        seen("该功能为 SVIP 会员权益")
    }
}
