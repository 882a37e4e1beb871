/*
 * DisposableEffect body that recolors the activity's status bar and returns a result that restores
 * it on dispose. Both branches take the same steps: read the current bar color and icon
 * appearance, apply a new dark color with light icons, and pass the saved values to a restorer.
 * The branches differ only in the color and the restorer class.
 */
package com.gartevio.guoxue.ui.discover

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarEffect(
    private val view: View,
    private val mode: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        // Only mode 0 is handled separately; every other value takes the else branch.
        return when (mode) {
            0 -> {
                val ctx = view.context
                // If the view's context is not an Activity, window and controller are null. Every
                // safe call is then skipped and the restorer receives nulls.
                val window = (ctx as? Activity)?.window
                val controller = window?.let { WindowInsetsControllerCompat(it, view) }
                // The originals are read before anything changes, so dispose can put back exactly
                // what was there.
                val origColor = window?.statusBarColor
                val origLight = controller?.isAppearanceLightStatusBars
                window?.statusBarColor = Color.parseColor("#141010")
                // false asks for light status-bar icons, which suit the dark background set just
                // above.
                controller?.isAppearanceLightStatusBars = false
                StatusBarRestorer(
                    originalColor = origColor,
                    originallyLight = origLight,
                    window = window,
                    controller = controller,
                )
            }

            else -> {
                // These steps repeat the mode-0 branch but use a different color and
                // StatusBarColorRestorer instead of StatusBarRestorer.
                val ctx = view.context
                val window = (ctx as? Activity)?.window
                val controller = window?.let { WindowInsetsControllerCompat(it, view) }
                val origColor = window?.statusBarColor
                val origLight = controller?.isAppearanceLightStatusBars
                window?.statusBarColor = Color.parseColor("#7D241C")
                controller?.isAppearanceLightStatusBars = false
                StatusBarColorRestorer(
                    originalColor = origColor,
                    originallyLight = origLight,
                    window = window,
                    controller = controller,
                )
            }
        }
    }
}
