/*
 * Forwards every display event to updateCaptureFlags and ignores displayId, because the count is
 * read again each time. The shared blocking ref ensures repeated events do not fire duplicate
 * callbacks.
 */
package com.gartevio.guoxue.ui.learn

import android.app.Activity
import android.hardware.display.DisplayManager
import kotlin.jvm.internal.Ref

internal class CaptureDisplayListener(
    private val displayManager: DisplayManager?,
    private val blocking: Ref.BooleanRef,
    private val activity: Activity?,
    private val onCaptureStart: () -> Unit,
    private val onCaptureStop: () -> Unit,
) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) = updateCaptureFlags(displayManager, blocking, activity, onCaptureStart, onCaptureStop)
    override fun onDisplayRemoved(displayId: Int) = updateCaptureFlags(displayManager, blocking, activity, onCaptureStart, onCaptureStop)
    override fun onDisplayChanged(displayId: Int) = updateCaptureFlags(displayManager, blocking, activity, onCaptureStart, onCaptureStop)
}
