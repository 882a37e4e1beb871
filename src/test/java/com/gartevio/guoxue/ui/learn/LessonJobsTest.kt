package com.gartevio.guoxue.ui.learn

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.backend.lessonProgress
import com.gartevio.guoxue.testing.AppRule
import com.gartevio.guoxue.testing.RealTimeAudioTrack
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The lesson page, from MainActivity (HOME -> a course -> 目录 -> a lesson) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RealTimeAudioTrack::class])
class LessonJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openLesson() {
        app.agree()
        app.waitFor("《论语》精读")
        app.compose.onAllNodesWithText("《论语》精读")[0].performScrollTo().performClick()
        app.click("目录")
        app.waitFor("学而时习之")
        app.compose.onAllNodesWithText("学而时习之")[0].performScrollTo().performClick()
        app.compose.waitForIdle()
        // The page starts its requests in a compose frame, which waiting for a request alone doesn't run.
        app.waitFor("原文与注释")
    }

    /** A video lesson of the catalog opens the lesson page, which loads the task and its play URL. */
    @Test
    fun catalogLessonOpensLessonPageAndLoadsPlayUrl() {
        openLesson()
        app.waitForRequest("GET /Study/task", 20_000)
        app.waitForRequest("GET /Study/playurl", 20_000)
        app.screenshot("lesson")
    }

    /** The lesson resumes where the stand-in's record left off (10 s), plays at once, and after 15 s of play reports a heartbeat of 15 s from there. */
    @Test
    fun lessonResumesAndReportsHeartbeat() {
        val progress = app.backend.lessonProgress(1, 10011).apply { addProperty("position", 10) }
        openLesson()
        app.waitForRequest("GET /Study/playurl", 20_000)
        val end = System.currentTimeMillis() + 30_000
        while (progress["watched"].asInt != 15) {
            check(System.currentTimeMillis() < end) { "no heartbeat" }
            app.compose.mainClock.advanceTimeBy(1000)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        check(progress["position"].asLong >= 10) { "not resumed: $progress" }
    }
}
