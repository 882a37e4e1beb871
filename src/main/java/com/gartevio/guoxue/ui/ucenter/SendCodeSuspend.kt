/*
 * Sends an SMS verification code to the phone number currently held in state. It sets a sending
 * flag while the request runs, sets the countdown to 60 on success and shows the result in a short
 * toast.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.SmsSendContinuation
import com.gartevio.guoxue.net.ApiResult

class SendCodeSuspend(
    private val sending: MutableState<Boolean>,
    private val phone: MutableState<String>,
    private val countdown: MutableState<Int>,
    private val context: Context,
) {
    suspend operator fun invoke() {
        sending.value = true
        val res: ApiResult<Unit> = AuthRepository.request(SmsSendContinuation(phone = phone.value))
        // The flag is cleared before the result is checked, so it resets after both success and
        // failure.
        sending.value = false
        if (res.isSuccess) {
            countdown.value = 60
            Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show()
        } else {
            // If the server message is blank, a generic failure text is shown in its place so the
            // toast is never empty.
            Toast
                .makeText(
                    context,
                    res.msg.ifBlank { "发送失败" },
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }
}
