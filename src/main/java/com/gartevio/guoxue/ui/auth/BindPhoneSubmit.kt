/*
 * Submits the bind request with platform "android" and updates the caller's states from the reply.
 * loading is cleared and done is set before branching, so both happen on success and on failure.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.track.TrackReasons

/**
 * 提交微信 ticket、手机号与验证码完成绑定。
 * 成功 -> 埋点并回调 [onBindSuccess]；失败 -> 埋点并把错误提示写入 [errorMsg]。
 */
suspend fun BindPhoneSubmit(
    wxTicket: String,
    onBindSuccess: () -> Unit,
    phone: MutableState<String>,
    code: MutableState<String>,
    loading: MutableState<Boolean>,
    done: MutableState<Boolean>,
    errorMsg: MutableState<String>
) {
    val resp = AuthRepository.bindPhone(wxTicket, phone.value, code.value, "android")
    loading.value = false
    done.value = true
    val msg = resp.msg
    // A renamed copy of the reply code avoids clashing with the code parameter; it is only used to
    // normalise the failure reason.
    val code1 = resp.code
    if (resp.isSuccess) {
        Track.trackLoginResult("wechat", "success", "")
        Track.logEvent("login_success", mapOf("method" to "wechat"))
        // errorMsg is left untouched on success.
        onBindSuccess()
    } else {
        // 失败必埋：带上下文与归一 reason；回包 msg 为空时提示语兜底「绑定失败」
        Track.trackLoginResult("wechat", "fail", "bind_phone:" + TrackReasons.normalizeReason(code1, msg))
        errorMsg.value = msg.ifEmpty { "绑定失败" }
    }
}
