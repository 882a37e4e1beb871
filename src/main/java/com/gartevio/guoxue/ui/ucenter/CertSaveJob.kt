/*
 * Finishes saving a certificate screenshot by writing the bitmap to the gallery on the IO
 * dispatcher and toasting the outcome.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CertSaveJob(
    copyResult: Int,
    onSavingChange: (Boolean) -> Unit,
    onToast: (String) -> Unit,
    context: Context,
    bitmap: android.graphics.Bitmap,
    certNo: String,
) {
    // Any nonzero copy result is treated as failure, and every path clears the saving flag before
    // showing its toast.
    if (copyResult != 0) {
        onSavingChange(false)
        onToast("截图失败,请重试")
        return
    }
    val saved = withContext(Dispatchers.IO) {
        saveBitmapToGallery(context, bitmap, "示例书院证书_$certNo.png")
    }
    onSavingChange(false)
    onToast(if (saved) "已保存到相册" else "保存失败,请重试")
}
