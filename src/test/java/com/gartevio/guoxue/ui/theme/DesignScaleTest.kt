/*
 * Checks the design-pixel scale from inside MainActivity's composition. Each call stores its
 * result in a local variable, and the asserts run only after waitForIdle has let the composition
 * run.
 */
package com.gartevio.guoxue.ui.theme

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.gartevio.guoxue.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Design px to dp / sp inside MainActivity: screen width / 388, or a design width capped at 1.15. */
@RunWith(RobolectricTestRunner::class)
class DesignScaleTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun designPxFollowTheScreenOrACappedDesignWidth() {
        var screen = 0
        val dps = mutableListOf<Dp>()
        var font: TextUnit = 0.sp
        compose.activity.setContent {
            screen = LocalConfiguration.current.screenWidthDp
            dps += rememberDesignScale().dp(388)
            // A design width of 194 makes the scale 194 / 388 = 0.5, so 388 design px become 194
            // dp.
            CompositionLocalProvider(LocalDesignWidthDp provides 194) { dps += rememberDesignScale().dp(388) }
            // A design width of 0 is expected to fall back to the screen width, as in the default
            // case.
            CompositionLocalProvider(LocalDesignWidthDp provides 0) { dps += rememberDesignScale().px(388) }
            // 500 / 388 is about 1.29, which is over the 1.15 cap, so 100 design px come out as
            // 115 sp.
            CompositionLocalProvider(LocalDesignWidthDp provides 500) { font = rememberDesignScale().sp(100) }
        }
        compose.waitForIdle()
        listOf(screen.dp, 194.dp, screen.dp).zip(dps).forEach { (want, got) -> assertEquals(want.value, got.value, 0.01f) }
        assertEquals(115f, font.value, 0.01f)
    }
}
