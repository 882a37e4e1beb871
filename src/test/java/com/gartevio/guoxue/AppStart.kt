/*
 * Walks the app's first launch and saves two screenshots, printing each file's path: the consent
 * screen before agreeing, then the home screen once its featured section has loaded. Native
 * graphics mode draws real pixels at a fixed 360 by 760 dp size.
 */
package com.gartevio.guoxue

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start (scripts/start.sh): the consent screen, then HOME with content from the stand-in, as PNGs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppStart {
    @get:Rule val app = AppRule()

    @Test
    fun start() {
        app.waitFor("同意并继续")
        println("screen: " + app.screenshot("01-start"))
        app.agree()
        app.waitFor(HOME_SECTION)
        // waitFor only finds the section in the tree; scrolling to it brings it into the captured
        // screen before the second shot.
        app.compose.onNodeWithText(HOME_SECTION).performScrollTo()
        println("screen: " + app.screenshot("02-home"))
    }

    private companion object {
        const val HOME_SECTION = "精选推荐"
    }
}
