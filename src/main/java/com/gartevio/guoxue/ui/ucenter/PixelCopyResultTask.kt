/*
 * Finishes a certificate capture once PixelCopy reports: a successful copy is written to the
 * gallery off the main thread as cert_<certNo>_<time>.png, the capturing flag is cleared, and the
 * outcome is toasted. PixelCopyCallback launches it.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.graphics.Bitmap
import android.view.PixelCopy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PixelCopyResultTask(
    private val copyResult: Int,
    private val onCapturing: (Boolean) -> Unit,
    private val onToast: (String) -> Unit,
    private val context: Context,
    private val bitmap: Bitmap,
    private val certNo: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (copyResult != PixelCopy.SUCCESS) {
            onCapturing(false)
            onToast("截图失败,请重试")
            return
        }
        val saved = withContext(Dispatchers.IO) {
            saveBitmapToGallery(context, bitmap, "cert_" + certNo + "_" + System.currentTimeMillis() + ".png")
        }
        onCapturing(false)
        onToast(if (saved) "证书已保存到相册" else "保存失败,请稍后重试")
    }
}
