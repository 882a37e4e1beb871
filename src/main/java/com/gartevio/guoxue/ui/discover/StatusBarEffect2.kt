/*
 * Disposable effect that recolors the status bar and sets dark status-bar icons while its screen
 * is shown. It saves the previous color and icon appearance first, then returns a restorer holding
 * them. Kind 0 returns DiscoverStatusBarRestorer and any other kind returns StatusBarRestorer.
 */
package com.gartevio.guoxue.ui.discover

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.ui.ucenter.StatusBarRestorer

private class StatusBarEffect2(
    private val kind: Int,
    private val view: View
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    public override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
      // If the view's context is not an Activity, the window and controller stay null and every
      // change below is skipped.
      val window = (view.context as? Activity)?.window
      val controller = window?.let { WindowInsetsControllerCompat(it, view) }
      // Captured before any change so that the restorer gets the original values.
      val saved = window?.statusBarColor
      val savedLight = controller?.isAppearanceLightStatusBars
      when(kind) {
        0  -> {
          window?.statusBarColor = Color.parseColor("#8F2C22")
          controller?.isAppearanceLightStatusBars = false
          return DiscoverStatusBarRestorer(saved, savedLight, window, controller)
        }
        else  -> {
          window?.statusBarColor = Color.parseColor("#7D241C")
          controller?.isAppearanceLightStatusBars = false
          return StatusBarRestorer(saved, savedLight, window, controller)
        }
      }
    }
  }
