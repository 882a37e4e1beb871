/*
 * Sends an SMS code request for the current phone value and reports the outcome through shared
 * Compose state.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.SmsSendContinuation

suspend fun resetPwdSendCodeRoutine(
    phone: MutableState<String>,
    sending: MutableState<Boolean>,
    countdown: MutableState<Int>,
    errorMsg: MutableState<String?>
) {
    val r = AuthRepository.request(SmsSendContinuation(phone.value))
    // Cleared before branching, so it resets on success and failure alike.
    sending.value = false
    if (r.isSuccess) {
        countdown.value = 60
    } else {
        errorMsg.value = r.msg.ifEmpty { "发送失败" }
    }
}
