/*
 * On dispose, unregisters the display listener and clears FLAG_SECURE whatever the blocking state.
 * It calls neither capture callback.
 */
package com.gartevio.guoxue.ui.learn

import android.app.Activity
import android.hardware.display.DisplayManager
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

internal class CaptureGuardRelease(
    private val displayManager: DisplayManager?,
    private val displayListener: CaptureDisplayListener,
    private val activity: Activity?,
) : DisposableEffectResult {
    override fun dispose() {
        displayManager?.unregisterDisplayListener(displayListener)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
