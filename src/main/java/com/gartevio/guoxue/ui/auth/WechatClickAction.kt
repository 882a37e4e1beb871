/*
 * Wraps onWechatClick as a no-argument callback, so each invocation forwards the captured context,
 * agreement and error states, and both navigation callbacks unchanged.
 */
package com.gartevio.guoxue.ui.auth

import android.content.Context
import androidx.compose.runtime.MutableState

internal class WechatClickAction(
    private val context: Context,
    private val agreed: MutableState<Boolean>,
    private val errorMsg: MutableState<String?>,
    private val onLoginSuccess: () -> Unit,
    private val onNavigateBindPhone: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onWechatClick(
            context,
            agreed,
            errorMsg,
            onLoginSuccess,
            onNavigateBindPhone,
        )
    }
}
