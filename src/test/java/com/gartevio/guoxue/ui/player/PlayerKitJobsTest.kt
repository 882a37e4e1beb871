package com.gartevio.guoxue.ui.player

import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.MainThreadTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The shared player kit's controls on a playing screen reached from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerKitJobsTest {
    @get:Rule val app = AppRule(effectContext = MainThreadTestDispatcher())

    /** Job 13: on a free replay, the skip buttons move the play position by their 15 s step. */
    @Test
    fun skipButtonsMoveThePlayPosition() {
        app.login()
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("免费"))
        app.compose.onAllNodesWithText("免费")[0].performClick()
        app.click("单视频")
        shown("八卦取象回放")
        app.click("八卦取象回放")
        app.waitForRequest("GET /openvideo/api_video", 30_000)
        shown("00:00 /")
        app.compose.onNodeWithContentDescription("前进10秒").performClick()
        shown("00:15 /")
        app.compose.onNodeWithContentDescription("后退10秒").performClick()
        shown("00:00 /")
    }

    private fun shown(text: String) = app.compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        app.compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }
}
