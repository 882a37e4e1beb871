/*
 * Writes the given bitmap to the gallery through saveBitmapToGallery and returns its Boolean
 * result; SaveQrCoroutine runs it on Dispatchers.IO.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import android.graphics.Bitmap
import com.gartevio.guoxue.ui.ucenter.saveBitmapToGallery
import kotlinx.coroutines.CoroutineScope

class SaveQrBitmapTask(private val context: Context, private val bmp: Bitmap) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The current milliseconds in the name give each save a distinct file name.
        return saveBitmapToGallery(context, bmp, "gxmp_follow_qr_" + System.currentTimeMillis() + ".png")
    }
}
