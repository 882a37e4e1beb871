/*
 * Sets the status bar to a fixed color with light icons and returns a handler that holds the
 * previous color, the previous icon setting, the window and the controller. All three branches
 * follow the same steps and differ only in the color and in the type of handler returned; kind
 * picks which one runs. When the view's context is not an Activity, there is no window or
 * controller, so nothing changes and the handler receives nulls.
 */
package com.gartevio.guoxue.ui.classroom

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.ui.study.StatusBarRestoreEffect
import com.gartevio.guoxue.ui.home.HomeScreenStatusBarRestorer

/** Tints the status bar for a screen and returns the handler that restores the previous look. */
class StatusBarColorEffect(val view: View, val kind: Int) : (DisposableEffectScope) -> Any {

    override fun invoke(scope: DisposableEffectScope): Any {
        when (kind) {
            0 -> {
                val view = this.view
                val context = view.context
                // Only a direct Activity context is accepted here; a wrapped context gives null,
                // and the status bar is left untouched.
                val activity: Activity? = if (context is Activity) context else null
                val window: Window? = activity?.window
                val controller: WindowInsetsControllerCompat? =
                    if (window != null) WindowInsetsControllerCompat(window, view) else null
                // The previous values are captured before any write; reading them after the writes
                // would hand the handler the new color instead.
                val previousColor: Int? = window?.statusBarColor
                var previousLightStatusBars: Boolean? = null
                if (controller != null) {
                    previousLightStatusBars = controller.isAppearanceLightStatusBars
                }
                if (window != null) {
                    window.statusBarColor = Color.parseColor("#7D241C")
                }
                if (controller != null) {
                    // false asks for light icons, which suit the dark bar color set above.
                    controller.isAppearanceLightStatusBars = false
                }
                return StatusBarResetHandler(previousColor, previousLightStatusBars, window, controller)
            }

            // Same steps as kind 0, with another color and StatusBarRestoreEffect as the returned
            // handler.
            1 -> {
                val view = this.view
                val context = view.context
                val activity: Activity? = if (context is Activity) context else null
                val window: Window? = activity?.window
                val controller: WindowInsetsControllerCompat? =
                    if (window != null) WindowInsetsControllerCompat(window, view) else null
                val previousColor: Int? = window?.statusBarColor
                var previousLightStatusBars: Boolean? = null
                if (controller != null) {
                    previousLightStatusBars = controller.isAppearanceLightStatusBars
                }
                if (window != null) {
                    window.statusBarColor = Color.parseColor("#34291F")
                }
                if (controller != null) {
                    controller.isAppearanceLightStatusBars = false
                }
                return StatusBarRestoreEffect(previousColor, previousLightStatusBars, window, controller)
            }

            else -> {
                // Used for every kind other than 0 and 1, returning a HomeScreenStatusBarRestorer.
                val view = this.view
                val context = view.context
                val activity: Activity? = if (context is Activity) context else null
                val window: Window? = activity?.window
                val controller: WindowInsetsControllerCompat? =
                    if (window != null) WindowInsetsControllerCompat(window, view) else null
                val previousColor: Int? = window?.statusBarColor
                var previousLightStatusBars: Boolean? = null
                if (controller != null) {
                    previousLightStatusBars = controller.isAppearanceLightStatusBars
                }
                if (window != null) {
                    window.statusBarColor = Color.parseColor("#8F2C22")
                }
                if (controller != null) {
                    controller.isAppearanceLightStatusBars = false
                }
                return HomeScreenStatusBarRestorer(previousColor, previousLightStatusBars, window, controller)
            }
        }
    }
}
