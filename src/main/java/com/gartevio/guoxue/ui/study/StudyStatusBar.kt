/*
 * The study pages' status bar: while the page is shown, the bar takes the deep brand red with
 * light icons; the previous colour and icon look come back when the page leaves composition
 * (StatusBarRestoreEffect).
 */
package com.gartevio.guoxue.ui.study

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun StudyStatusBar() {
    val view = LocalView.current
    DisposableEffect(view) {
        // Outside an Activity there is no window to colour, and nothing is restored.
        val window = (view.context as? Activity)?.window
        if (window == null) onDispose { } else {
            val insets = WindowInsetsControllerCompat(window, view)
            val prevColor = window.statusBarColor
            val prevLight = insets.isAppearanceLightStatusBars
            window.statusBarColor = android.graphics.Color.parseColor("#8F2C22")
            insets.isAppearanceLightStatusBars = false
            StatusBarRestoreEffect(prevColor, prevLight, window, insets)
        }
    }
}
