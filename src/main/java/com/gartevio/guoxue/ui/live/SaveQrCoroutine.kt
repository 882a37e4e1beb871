/*
 * Loads the QR image at url with Coil and saves it through SaveQrBitmapTask on Dispatchers.IO. It
 * then clears the saving flag and shows a success or failure toast. Any failed step, including a
 * non-bitmap result, ends as a failure toast.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveQrCoroutine(private val context: Context, private val url: String, private val saving: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ok = try {
            // Hardware bitmaps cannot be written out, so the QR image is loaded as a software bitmap
            val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
            val loader = context.imageLoader
            val result = loader.execute(request)
            // A result that is not a SuccessResult, or a drawable that is not a BitmapDrawable,
            // gives a null bitmap and so a false outcome.
            val drawable = (result as? SuccessResult)?.drawable
            val bmp = (drawable as? BitmapDrawable)?.bitmap
            if (bmp == null) {
                false
            } else {
                withContext(Dispatchers.IO, SaveQrBitmapTask(context, bmp))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        } finally {
            // Runs on every path, cancellation included, so the caller's saving indicator always
            // switches off.
            saving.value = false
        }
        // Reached only when not cancelled, after the flag has been cleared.
        showToast(context, (if (ok) "二维码已保存到相册" else "保存失败,请稍后重试"))
    }
}
