/*
 * Claims a contact for the current conversation and opens it through WecomMiniProgram. Each field
 * uses the claim response first and falls back to the cached guide config.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.ApiCaller2
import com.gartevio.guoxue.data.WecomClaim
import com.gartevio.guoxue.data.WecomGuideConfig
import com.gartevio.guoxue.data.wecomClaimCoroutine

/**
 * 打开企微:先按当前会话 claim 拿联系信息,字段为空白时退回配置里的值;
 * 打不开(未装微信)时提示。
 */
internal suspend fun openWecom(
    ctx: Context,
    convId: State<Long>,
    wecom: State<WecomGuideConfig?>,
) {
    val res = ApiCaller2.callSafely<WecomClaim> { wecomClaimCoroutine("chat_header", convId.value, null) }
    // A missing or blank server value falls back to the config field for that value only.
    val corpId = res.data?.username?.takeIf { it.isNotBlank() } ?: wecom.value?.mpUsername ?: ""
    val url = res.data?.qrUrl?.takeIf { it.isNotBlank() } ?: wecom.value?.qrUrl ?: ""
    // A false result is treated as WeChat not being installed and shows an install prompt.
    if (!WecomMiniProgram.launchMiniProgram(ctx, url, corpId)) {
        Toast.makeText(ctx, "请先安装微信", Toast.LENGTH_SHORT).show()
    }
}
