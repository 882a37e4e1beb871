/*
 * Downloads an image through Coil's shared image loader, writes it to the gallery on the IO
 * dispatcher, and reports the result with a toast. The saving flag is cleared in finally, so it
 * resets on success, failure or cancellation, and always before the toast appears.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.gartevio.guoxue.ui.ucenter.saveBitmapToGallery
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拉取企微二维码并保存到系统相册。
 * 用 allowHardware(false) 拿可读取的位图;落盘走 saveBitmapToGallery(在 IO 线程)。
 * 无论成败都复位 saving,再提示结果。
 */
internal suspend fun saveWecomQr(ctx: Context, url: String, saving: MutableState<Boolean>) {
    val ok = try {
        val request = ImageRequest.Builder(ctx)
            .data(url)
            .allowHardware(false)
            .build()
        val result = Coil.imageLoader(ctx).execute(request)
        // Anything other than a successful result holding a BitmapDrawable gives null, which
        // counts as a failed save.
        val bmp = ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
        if (bmp == null) {
            false
        } else {
            withContext(Dispatchers.IO) {
                saveBitmapToGallery(ctx, bmp, "gx_wecom_qr_" + System.currentTimeMillis() + ".png")
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine really stops instead of being reported as a
        // failed save.
        throw e
    } catch (e: Exception) {
        false
    } finally {
        saving.value = false
    }
    Toast.makeText(
        ctx,
        if (ok) "二维码已保存到相册" else "保存失败,请稍后重试",
        Toast.LENGTH_SHORT,
    ).show()
}

/** 把二维码图保存到相册，结果以 toast 提示；地址为空时按保存失败处理。 */
internal suspend fun saveQrToGallery(ctx: Context, url: String?) =
    saveWecomQr(ctx, url.orEmpty(), mutableStateOf(true))

/** 保存网络图片到相册，同 [saveWecomQr]。 */
suspend fun saveImageToGallery(ctx: Context, url: String, saving: MutableState<Boolean>) = saveWecomQr(ctx, url, saving)
