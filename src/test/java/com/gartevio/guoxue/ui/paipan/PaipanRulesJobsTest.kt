package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.backend.seedMember
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.openBaziForm
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bazi form's AI recognition, reached from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaipanRulesJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** AI text recognition: the form's AI entry sends the pasted text; the stand-in's birth data fills the form. */
    @Test
    fun aiRecognitionFillsTheForm() {
        // AI recognition is an SVIP right: only the test sets the member level.
        app.backend.seedMember(1, "svip", System.currentTimeMillis() / 1000 + 365 * 86400)
        MineCache.invalidate()
        app.openBaziForm(30_000)
        app.compose.waitUntil(30_000) { MineCache.isLoaded }
        app.click("AI 识别出生信息")
        app.compose.waitUntil(30_000) { app.compose.onAllNodes(hasSetTextAction() and hasText("出生信息")).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasSetTextAction() and hasText("出生信息"))
            .performTextReplacement("姓名：李明华，女，1985年6月15日14点20分，广东省广州市")
        app.click("识别")
        app.waitFor("1985-06-15 14:20", 30_000)
        app.waitFor("广东 广州")
        app.waitFor("李明华")
    }
}
