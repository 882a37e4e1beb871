/*
 * Sends a WeChat authorization code to attach it to the account, then either publishes the
 * returned remind info or shows an error toast.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.ApiGateway
import com.gartevio.guoxue.data.WxRemindAttachFn
import com.gartevio.guoxue.data.WxRemindInfo

internal class WxRemindAttachJob(
    private val code: String,
    private val remind: MutableState<WxRemindInfo?>,
    private val changed: State<(WxRemindInfo) -> Unit>,
    private val context: Context,
    private val attaching: MutableState<Boolean>
) {

    suspend fun run() {
        try {
            val r = ApiGateway.safeCall { WxRemindAttachFn(code)() }
            if (r.isSuccess) {
                val q = r.data
                if (q != null) {
                    val q2 = q.withFallbacks()
                    remind.value = q2
                    changed.value.invoke(q2)
                }
            } else {
                var msg = r.msg
                val q3 = r.data
                val reason = q3?.reason
                if (msg.isBlank()) {
                    // The server message wins, and a fixed text is chosen only when it is blank:
                    // reason wx_taken or wx_conflict each get their own text, and a null or
                    // unknown reason gets the generic one.
                    msg = when (reason) {
                        "wx_taken" -> "这个微信已绑定其他账号"
                        "wx_conflict" -> "当前账号已绑定其他微信"
                        else -> "微信授权失败,请重试"
                    }
                }
                WechatFollowUi.showToast(context, msg)
            }
        } finally {
            // Runs on success, on failure and on an exception, so attaching never stays true,
            // which would keep the refresh job from running.
            attaching.value = false
        }
    }
}
