/*
 * Tints the activity's status bar when a Compose DisposableEffect starts, and returns a result
 * object holding the previous color and icon appearance so a later dispose step can put them back.
 * The kind value picks both the tint and which result type is returned.
 */
package com.gartevio.guoxue.ui.classroom

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.ui.study.StatusBarRestoreEffect

/**
 * DisposableEffect body that tints the status bar with dark icons off and returns
 * a result that keeps the original color and appearance for restoring.
 */
class StatusBarEffect(
    private val view: View,
    val kind: Int
) : Function1<DisposableEffectScope, Any> {
    override fun invoke(scope: DisposableEffectScope): Any {
        // If the view's context is not an Activity, the window and controller stay null, and every
        // later step is skipped through the safe calls.
        val activity = view.context as? Activity
        val window = activity?.window
        val controller = window?.let { WindowInsetsControllerCompat(it, view) }
        // These are read before any change is made. Both are null when there is no window.
        val originalColor = window?.statusBarColor
        val originalIsLight = controller?.isAppearanceLightStatusBars
        // Kinds 0 and 1 share one tint. Every other kind uses the second tint.
        val target = if (kind == 0 || kind == 1) "#7D241C" else "#8F2C22"
        window?.setStatusBarColor(Color.parseColor(target))
        controller?.isAppearanceLightStatusBars = false
        // Kinds 0 and 1 get different result types built from the same four values. Any other kind
        // gets StatusBarRestoreEffect.
        return when (kind) {
            0 -> StatusBarApplier(originalColor, originalIsLight, window, controller)
            1 -> StatusBarRestore(originalColor, originalIsLight, window, controller)
            else -> StatusBarRestoreEffect(originalColor, originalIsLight, window, controller)
        }
    }
}
