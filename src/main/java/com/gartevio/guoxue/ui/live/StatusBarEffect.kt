/*
 * Applies the live screen's status bar look when a DisposableEffect starts and returns the object
 * that undoes it, which carries the previous color and icon mode.
 */
package com.gartevio.guoxue.ui.live

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.runtime.DisposableEffectScope

class StatusBarEffect(val view: View, val isDark: Boolean) : (DisposableEffectScope) -> RestoreStatusBarEffect {
    override fun invoke(it: DisposableEffectScope): RestoreStatusBarEffect {
        // A view whose context is not an Activity yields a null window, so nothing is changed and
        // all the saved values are null.
        val window = (view.context as? Activity)?.window
        val ctrl = window?.let { WindowInsetsControllerCompat(it, view) }
        val prevColor = window?.statusBarColor
        val prevLight = ctrl?.isAppearanceLightStatusBars
        window?.statusBarColor = Color.parseColor(if (isDark) "#000000" else "#3B2F24")
        ctrl?.isAppearanceLightStatusBars = false
        return RestoreStatusBarEffect(prevColor, prevLight, window, ctrl)
    }
}
