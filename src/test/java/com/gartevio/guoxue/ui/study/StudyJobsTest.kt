package com.gartevio.guoxue.ui.study

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.shop.ToastOffMainThread
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The study tab's jobs, from MainActivity (bottom bar 学习) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ToastOffMainThread::class])
class StudyJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** The study tab lists the courses the test user is enrolled in (1 and 5), not the others. */
    @Test
    fun studyTabListsMyCourses() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodesWithText("学习").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        app.waitFor("《论语》精读")
        app.waitFor("《道德经》导读")
        app.screenshot("study-tab")
        check(app.compose.onAllNodesWithText("楷书入门").fetchSemanticsNodes().isEmpty())
    }
}
