package com.gartevio.guoxue.ui.live

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.ui.components.CsEntryState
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
        openOfflineCatalog()
        app.click("论语精读班（春季）")
        app.waitForRequest("GET /Classroom/publicDetail")
        // The class page's own header line (the catalog card holds no course count).
        app.waitFor("2 门课 · 32 名同学")
        app.screenshot("class-public")
    }

    /** The catalog card's price row is its own consult button: it opens the consult entry for that class, not the class page. */
    @Test
    fun catalogCardPriceRowOpensConsult() {
        openOfflineCatalog()
        // The card's price row lies below the fold of the small test screen.
        app.compose.onNodeWithText("¥399.00").performScrollTo().performClick()
        app.compose.waitUntil(10_000) { CsEntryState.visible && CsEntryState.source == "classroom:1" }
        check("GET /Classroom/publicDetail" !in app.backendLog())
    }

    /** HOME → 课程 → 线下课程: the classroom catalog. */
    private fun openOfflineCatalog() {
        app.agree()
        // The consent's text holds 课程 too: wait for HOME's own tray entry.
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("课程").fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNodeWithText("课程").performClick()
        app.click("线下课程")
        app.waitFor("论语精读班（春季）")
    }
}
