/*
 * Sends a webpage card through the WeChat open SDK. shareWebpage first checks WeChatManager, then
 * works on the IO dispatcher to build a small square JPEG thumbnail. That thumbnail comes from the
 * given URL, or from a bundled drawable when the download fails. Finally it wraps the link, title,
 * description and thumbnail in a SendMessageToWX request for the chosen scene. The function
 * suspends, so it must be called from a coroutine.
 */
package com.gartevio.guoxue.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.gartevio.guoxue.R
import com.gartevio.guoxue.wechat.WeChatManager
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WxShare {

    private const val THUMB_SIDE = 200

    private const val THUMB_MAX_BYTES = 30 * 1024

    /**
     * Sends a WebPage share
     *
     * @param scene WeChat target scene of the request
     */
    suspend fun shareWebpage(
        context: Context,
        scene: Int,
        title: String,
        text: String,
        url: String,
        thumbUrl: String,
    ): Boolean {
        val api = WeChatManager.api
        // If the SDK is not ready, the function returns false without downloading anything or
        // sending a request.
        if (!WeChatManager.isReady || api == null) return false

        val thumbData = withContext(Dispatchers.IO) {
            // Only values starting with "http" (which includes https) are fetched. Any other value
            // goes straight to the default drawable.
            val raw = if (thumbUrl.isNotBlank() && thumbUrl.startsWith("http")) {
                try {
                    val conn = (URL(thumbUrl).openConnection() as HttpURLConnection)
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    conn.instanceFollowRedirects = true
                    // A stream that cannot be decoded yields null and falls back to the default
                    // image, just like a network error.
                    conn.inputStream.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val source = raw ?: BitmapFactory.decodeResource(context.resources, R.drawable.share_default)
            // The image is stretched to a 200 by 200 square whatever its original aspect ratio.
            var scaled = Bitmap.createScaledBitmap(source, THUMB_SIDE, THUMB_SIDE, true)
            var quality = 90
            var out: ByteArray
            while (true) {
                val bos = ByteArrayOutputStream()
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                out = bos.toByteArray()
                if (out.size <= THUMB_MAX_BYTES) break
                // Quality steps down through 90, 75, 60, 45 and 30. If 30 is still too large, the
                // side is halved and quality resets: 200 becomes 100, then 50. Once halving would
                // drop below 32, the loop stops and returns the last encoding even if it is over
                // 30 KB.
                if (quality > 30) {
                    quality -= 15
                } else {
                    // Quality floor reached and still over the limit: halve the size and start over.
                    val newSide = scaled.width / 2
                    if (newSide < 32) break
                    scaled = Bitmap.createScaledBitmap(scaled, newSide, newSide, true)
                    quality = 90
                }
            }
            out
        }

        val req = SendMessageToWX.Req().apply {
            // The timestamp gives each request its own transaction string.
            transaction = "webpage_${System.currentTimeMillis()}"
            message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url }).apply {
                this.title = title
                this.description = text
                this.thumbData = thumbData
            }
            this.scene = scene
        }
        // The result is whatever sendReq reports for the request.
        return api.sendReq(req)
    }
}
