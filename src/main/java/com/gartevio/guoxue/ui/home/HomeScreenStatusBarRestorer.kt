/*
 * Serves as the cleanup result of a DisposableEffect; when it is disposed, a null saved colour or
 * appearance leaves that setting as it currently is.
 */
package com.gartevio.guoxue.ui.home

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

// Puts back the status bar colour and icon appearance that were in place before.
class HomeScreenStatusBarRestorer(
  private val prevColor: Int?,
  private val prevLight: Boolean?,
  private val window: Window?,
  private val controller: WindowInsetsControllerCompat?,
) : DisposableEffectResult {
  override fun dispose() {
    prevColor?.let { window?.setStatusBarColor(it) }
    prevLight?.let { controller?.isAppearanceLightStatusBars = it }
  }
}
