package com.gartevio.guoxue.ui.live

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live part's jobs (live room, public class page), from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** HOME → 课程 → 线下课程 → a class opens its public page. */
    @Test
    fun offlineClassOpensPublicPage() {
        app.agree()
        // The consent's text holds 课程 too: wait for HOME's own tray entry.
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("课程").fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNodeWithText("课程").performClick()
        app.click("线下课程")
        app.click("论语精读班（春季）")
        app.waitForRequest("GET /Classroom/publicDetail")
        // The class page's own header line (the catalog card holds no course count).
        app.waitFor("2 门课 · 32 名同学")
        app.screenshot("class-public")
    }
}
