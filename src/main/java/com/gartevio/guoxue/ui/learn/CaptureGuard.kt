/*
 * Blocks screen capture while more than one display is attached. The composable registers
 * ClassroomDisplayEffect once, and updateCaptureFlags compares the display count with the last
 * state held in blocking. It sets or clears FLAG_SECURE and fires the matching callback only when
 * that state flips.
 */
package com.gartevio.guoxue.ui.learn

import android.app.Activity
import android.hardware.display.DisplayManager
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.LocalContext
import com.gartevio.guoxue.ui.classroom.ClassroomDisplayEffect
import kotlin.jvm.internal.Ref

@Composable
fun CaptureGuardEffect(onCaptureStart: () -> Unit, onCaptureStop: () -> Unit) {
    val context = LocalContext.current
    DisposableEffect(Unit) { ClassroomDisplayEffect(context, onCaptureStart, onCaptureStop)(this) as DisposableEffectResult }
}

/** 多于一个显示器时加 FLAG_SECURE 并回调 onCaptureStart,否则清除并回调 onCaptureStop;状态不变时不做任何事 */
internal fun updateCaptureFlags(
    dm: DisplayManager?,
    blocking: Ref.BooleanRef,
    activity: Activity?,
    onCaptureStart: () -> Unit,
    onCaptureStop: () -> Unit,
) {
    // A null manager or display list counts as zero displays, so nothing is blocked.
    val count = dm?.displays?.size ?: 0
    val shouldBlock = count > 1
    // Only a change fires a callback: going from 2 to 3 displays does nothing.
    if (shouldBlock == blocking.element) return
    blocking.element = shouldBlock
    if (shouldBlock) { activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE); onCaptureStart() }
    else { activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE); onCaptureStop() }
}
