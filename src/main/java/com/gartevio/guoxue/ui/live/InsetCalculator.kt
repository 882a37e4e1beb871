/*
 * Computes a bottom inset in dp by taking a design-scaled nav height and subtracting the status
 * bar height, which is read from the root view's window insets.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** Scaled height minus the status bar inset, never below zero. */
object InsetCalculator {
    @Composable
    fun calculateBottomInset(navHeightDp: Int?): Float {
        val scale = rememberDesignScale()
        val view = LocalView.current
        val density = LocalDensity.current
        // Insets are read again only when the view changes. If the root insets are unavailable,
        // the status bar counts as 0 px.
        val statusBarPx = remember(view) {
            ViewCompat.getRootWindowInsets(view)
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
                ?.top ?: 0
        }
        val statusBarDp = with(density) { statusBarPx.toDp().value }
        val navH = scale.toPxFloat(navHeightDp)
        // Clamped at zero. A navH of 40 with a 24 dp status bar gives 16, and a navH of 20 gives 0
        // instead of -4.
        return maxOf(navH - statusBarDp, 0f)
    }
}
