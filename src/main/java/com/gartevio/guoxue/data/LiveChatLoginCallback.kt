/*
 * Turns the IM SDK's login result into LiveChatClient state. Success goes to onLoginSuccess, while
 * failure is logged and written to loginState.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImSdkCallback

/** IM 登录回调 */
class LiveChatLoginCallback(private val client: LiveChatClient) : ImSdkCallback {
    override fun onSuccess() = client.onLoginSuccess()
    override fun onFailure(error: Error?) {
        // Logs -1 when the SDK passes a null error.
        LogUtils.log("[livechat] login failed code=%d", error?.code ?: -1)
        // A client that is already released keeps its state, so a late failure cannot change it.
        if (!client.isReleased) {
            client.loginState.value = ConnectionState.Failed("聊天登录失败,请稍后重试")
        }
    }
}
