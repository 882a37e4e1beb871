/*
 * Handles Aliyun IM SDK callbacks for a LiveChatClient. Failures and disconnects are logged and
 * reported as errors. A reconnect resets the refresh counter and marks the client connected. An
 * expired token is refreshed through the client, with at most two tries before a reset. All state
 * sits on the client: retryCount, generation, isReleased and its scope.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImAuth
import com.aliyun.im.interaction.ImGroupInfo
import com.aliyun.im.interaction.ImSdkListener
import com.aliyun.im.interaction.ImToken
import com.aliyun.im.interaction.ImTokenCallback
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * SDK 监听：连接状态上报、重连后重置计数器、token 过期时刷新凭证。
 */
class LiveChatSdkListener(private val client: LiveChatClient) : ImSdkListener {

    override fun onConnecting() {}

    override fun onConnectSuccess() {}

    override fun onConnectFailed(e: Error?) {
        // A null error is logged with code -1.
        val code = e?.code ?: -1
        LogUtils.log("[livechat] connect failed code=%d", code)
        client.reportError("连接失败")
    }

    override fun onDisconnect(code: Int) {
        LogUtils.log("[livechat] disconnect code=%d", code)
        client.reportError("连接已断开")
    }

    override fun onReconnectSuccess(groups: ArrayList<ImGroupInfo>) {
        // 阿里云 SDK 内部重连成功，重置 token 刷新计数器
        client.retryCount = 0
        // retryCount is reset even after release, but state and onReconnected are then left alone.
        if (!client.isReleased) {
            client.connectionState.value = ConnectionState.Connected
            client.onReconnected()
        }
    }

    override fun onTokenExpired(token: ImTokenCallback?) {
        if (client.isReleased || token == null) return
        // At counts 0 and 1 a refresh runs; at 2 the SDK gets an error until a reconnect or the
        // 30-second reset returns it to 0.
        if (client.retryCount >= 2) {
            token.onError(Error(-1, "已达刷新上限"))
            return
        }
        client.retryCount++
        val myGeneration = ++client.generation // 记录本次刷新 generation
        client.scope.launch {
            val result = client.fetchImToken()
            val data = result.data
            // Incomplete or failed data goes to onError instead, with a default message if the
            // server's is blank.
            if (result.isSuccess && data != null && data.isComplete()) {
                token.onSuccess(object : ImToken {
                    override fun getAccessToken(): ImAuth =
                        ImAuth(data.auth.nonce, data.auth.timestamp, data.auth.role, data.app_token)
                })
                // 刷新成功后 30s 重置 retryCount（若 generation 未变化）
                launch {
                    delay(30_000)
                    if (client.isReleased) return@launch
                    if (myGeneration == client.generation) {
                        client.retryCount = 0
                    }
                    // generation 已变化 → 另一次刷新正在等待重置，跳过
                }
            } else {
                token.onError(Error(-1, result.msg.ifBlank { "凭证刷新失败" }))
            }
        }
    }
}
