/*
 * Sends a WeChat request that opens the release mini program at its webview page with the given
 * URL, and reports whether the request was sent.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import android.net.Uri
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.gartevio.guoxue.wechat.WeChatManager

internal object WecomMiniProgram {
    // 小程序「上线/体验版」后置 true 并填入真实 username
    const val MINIPROGRAM_READY = true
    const val MP_USERNAME = "YOUR_MINIPROGRAM_USERNAME"

    fun isReady() = MINIPROGRAM_READY

    /** 唤起小程序到 H5 落地页 (path=pages/webview?url=...)。返回是否已发起。 */
    fun launchMiniProgram(ctx: Context, qrUrl: String, username: String): Boolean {
        // Returns false when the WeChat API object is missing or WeChat is not installed, so
        // callers can fall back to showing the QR code.
        val api = WeChatManager.api() ?: return false
        if (!api.isWXAppInstalled) return false
        val req = WXLaunchMiniProgram.Req().apply {
            // A blank username falls back to MP_USERNAME.
            userName = if (username.isBlank()) MP_USERNAME else username
            path = "pages/webview?url=${Uri.encode(qrUrl, ":/")}"
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        return api.sendReq(req)
    }
}
