/*
 * Builds the crop-finished callback. It closes the crop view and starts at most one save of the
 * bitmap and text, guarded by the sending flag.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 裁剪完成回调:关闭裁剪,并在未处于发送中时启动发送协程。
 */
internal fun BitmapCaptionLauncher(
    cropping: MutableState<Boolean>,
    wf: MutableState<Int>,
    scope: CoroutineScope,
    sending: MutableState<Boolean>,
    context: Context,
    kc: Int,
    sc: Int,
    sendError: MutableState<String?>,
): (Bitmap, String) -> Unit = { bmp, text ->
    cropping.value = false
    val wfValue = wf.value
    // 发送锁:已在发送中时忽略重复触发。
    if (!sending.value) {
        // The flag is set before launching, so a second call arriving early sees it. This code
        // never clears it and only passes it to saveHandwrittenNote.
        sending.value = true
        scope.launch {
            saveHandwrittenNote(context, kc, sc, text, wfValue, bmp, sending, sendError)
        }
    }
}
