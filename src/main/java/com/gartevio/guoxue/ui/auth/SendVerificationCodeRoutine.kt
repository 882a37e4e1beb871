/*
 * Requests an SMS code for the given phone, clears the sending flag, then starts a 60-second
 * countdown or passes the error to onError.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.SmsSendContinuation

suspend fun sendVerificationCodeRoutine(
    phone: String,
    onError: (String) -> Unit,
    sending: MutableState<Boolean>,
    countdown: MutableState<Int>
) {
    val r = AuthRepository.request(SmsSendContinuation(phone))
    sending.value = false
    if (r.isSuccess) {
        countdown.value = 60
    } else {
        onError(r.msg.ifEmpty { "发送失败" })
    }
}
