/*
 * Exchanges a WeChat authorization code for a login through AuthRepo, folds the repository result
 * into one WeChatLoginResult, and hands it to the optional callback after the suspend call
 * returns.
 */
package com.gartevio.guoxue.wechat

import com.gartevio.guoxue.data.AuthRepo

/**
 * 用微信授权码 [code] 登录，并把结果交给 [callback]。
 * 返回码 2 表示该微信尚未绑定，需要走绑定流程。
 */
suspend fun WeChatLoginContinuation(
    code: String,
    callback: ((WeChatLoginResult) -> Unit)?,
) {
    val r = AuthRepo.wxLogin(code, platform = "android")
    val resp: WeChatLoginResult = when {
        r.isSuccess -> WeChatLoginResult.Success
        // Return code 2 still yields NeedBind when data is null, with empty ticket, nickname and
        // avatar.
        r.code == 2 -> {
            val d = r.data
            WeChatLoginResult.NeedBind(
                wxTicket = d?.wxTicket.orEmpty(),
                nick = d?.nick.orEmpty(),
                avatar = d?.avatar.orEmpty(),
            )
        }
        else -> WeChatLoginResult.Err(r.msg.ifEmpty { "微信登录失败" })
    }
    callback?.invoke(resp)
}
