/*
 * Performs one SMS code request from the current phone state and maps the ApiResult back onto the
 * sending, countdown and error states.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.net.ApiResult

internal class SendCodeCoroutine(
    private val phone: MutableState<String>,
    private val sending: MutableState<Boolean>,
    private val countdown: MutableState<Int>,
    private val errorMsg: MutableState<String?>,
) {
    /** Requests an SMS code; starts a 60 second countdown on success, else shows the error. */
    suspend operator fun invoke() {
        val result: ApiResult<Unit> = AuthRepository.sendSmsCode(phone.value)
        // Sending is cleared before the result is checked, so it resets on both success and
        // failure.
        sending.value = false
        if (result.isSuccess) {
            countdown.value = 60
        } else {
            val msg = result.message
            // An empty server message falls back to a fixed default text.
            errorMsg.value = if (msg.length == 0) "\u53d1\u9001\u5931\u8d25" else msg
        }
    }
}
