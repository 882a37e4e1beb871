package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.drawBaziChart
import com.gartevio.guoxue.testing.openBaziForm
import com.nlf.calendar.Solar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bazi form's 四柱 input mode (the four-pillar reverse lookup) as the app reaches it from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaipanEditJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** A picker cell or option whose texts read exactly [text] (a two-character pillar is drawn as two texts). */
    private fun pick(text: String) {
        app.compose.onNode(SemanticsMatcher("reads $text") {
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { t -> t.text } == text
        }).performScrollTo().performClick()
    }

    /** 四柱 -> pick 2000-01-01 12:00's pillars -> the matching dates list -> pick one -> the form shows the pillars and charts them. */
    @Test
    fun fourPillarsListMatchingBirthTimesAndFillTheForm() {
        val ec = Solar.fromYmdHms(2000, 1, 1, 12, 0, 0).lunar.eightChar
        app.openBaziForm()
        app.click("1990-01-01 00:00")
        app.click("四柱")
        pick(ec.year.take(1)); pick(ec.year.drop(1)); pick(ec.month)
        pick(ec.day.take(1)); pick(ec.day.drop(1)); pick(ec.time)
        // The last pick's recomposition relaunches the picker's lookup effect; waitForRequest alone runs no frames.
        app.compose.waitForIdle()
        app.waitForRequest("POST /bazi/api/fantui (api.example)", 30_000)
        app.compose.waitUntil(30_000) { app.compose.onAllNodes(hasText("2000-01-01", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasText("2000-01-01", substring = true)).performScrollTo().performClick()
        app.compose.onNodeWithText("确定").performScrollTo().performClick()
        app.waitFor(listOf(ec.year, ec.month, ec.day, ec.time).joinToString(" "), 20_000)
        app.drawBaziChart()
    }
}
