/*
 * Gets a WeCom advisor QR URL and tries to open it in the mini program. The claim request always
 * runs. The guide-config request runs only when the claim has no non-blank qrUrl. The result is
 * Unavailable without a URL, Launched if the launch request was sent, and otherwise Qr so the
 * caller can display the code.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import com.gartevio.guoxue.data.ApiCaller2
import com.gartevio.guoxue.data.WecomClaim
import com.gartevio.guoxue.data.wecomClaimCoroutine
import com.gartevio.guoxue.data.WecomConfigSuspend
import com.gartevio.guoxue.data.WecomGuideConfig

/**
 * 企微接待领取: 先领取接待, 拿不到二维码时再取引导配置, 然后尝试唤起小程序。
 */
object CsWecomEntry {
    sealed interface ClaimResult {
        data object Launched : ClaimResult
        data class Qr(val qrUrl: String) : ClaimResult
        data object Unavailable : ClaimResult
    }

    suspend fun claimAndLaunch(context: Context, claimKey: String, askAuthorization: Int?): ClaimResult {
        val claim = ApiCaller2.callSafely<WecomClaim> {
            wecomClaimCoroutine(claimKey, 0L, askAuthorization)
        }.data
        val config = if (claim?.qrUrl.isNullOrBlank()) {
            ApiCaller2.callSafely<WecomGuideConfig> {
                WecomConfigSuspend(claimKey, askAuthorization)
            }.data
        } else {
            null
        }
        // Each field is picked on its own. For example, a claim with a blank qrUrl but a username
        // keeps that username, while the URL comes from the config.
        val qrUrl = claim?.qrUrl?.takeIf { it.isNotBlank() } ?: config?.qrUrl.orEmpty()
        val username = claim?.username?.takeIf { it.isNotBlank() } ?: config?.mpUsername.orEmpty()
        // The order matters: a blank URL never reaches launchMiniProgram.
        return when {
            qrUrl.isBlank() -> ClaimResult.Unavailable
            WecomMiniProgram.launchMiniProgram(context, qrUrl, username) -> ClaimResult.Launched
            else -> ClaimResult.Qr(qrUrl)
        }
    }

    const val UNAVAILABLE_TOAST = "暂时拿不到顾问二维码,请稍后重试"
}
