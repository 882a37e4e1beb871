/*
 * A single Function1 that dispatches on kind, and the type of target depends on kind. Kind 0
 * passes a String to a callback. Kind 1 wraps a PlaybackStateMachine in MachineDisposable. Any
 * other kind recolors the status bar and returns a restore effect.
 */
package com.gartevio.guoxue.ui.components

import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.ui.study.StatusBarRestoreEffect

private class StatusBarEffect(private val kind: Int, private val target: Any?) : kotlin.Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
      when (kind) {

          0 -> {
              val p1 = p1 as String
              val cb = target as Function1<String, Unit>
              return cb(p1)
          }

          1 -> {
              val p1 = p1 as androidx.compose.runtime.DisposableEffectScope
              val machine = target as com.gartevio.guoxue.ui.player.PlaybackStateMachine
              return com.gartevio.guoxue.ui.player.MachineDisposable(machine)
          }

          else -> {
              val p2 = p1 as androidx.compose.runtime.DisposableEffectScope
              val view = target as android.view.View
              // If the view's context is not an Activity, window and insets stay null, nothing is
              // changed, and the restore effect receives nulls.
              val activity = view.context as? android.app.Activity
              val window = activity?.window
              val insets = window?.let { w -> WindowInsetsControllerCompat(w, view) }
              // The old color and icon appearance are read before they are overwritten and then
              // passed to StatusBarRestoreEffect.
              val prevStatusBarColor = window?.statusBarColor
              val prevAppearance = insets?.isAppearanceLightStatusBars
              window?.statusBarColor = android.graphics.Color.parseColor("#8F2C22")
              // False asks for light status-bar icons on the fixed bar color.
              insets?.isAppearanceLightStatusBars = false
              return StatusBarRestoreEffect(prevStatusBarColor, prevAppearance, window, insets)
          }
      }
  }
}
