/*
 * Requests a verification code. Success moves the shared step to 2, and failure leaves it
 * unchanged and toasts the server message or a default text.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository

suspend fun sendCodeCoroutine(ctx: Context, step: MutableState<Int>) {
    val ret = AuthRepository.safeCall { AuthRepository.api.sendSelfSms() }
    if (ret.isSuccess) step.value = 2
    else Toast.makeText(ctx, ret.msg.ifBlank { "发送失败" }, Toast.LENGTH_SHORT).show()
}
