/*
 * Closed set of WeChat login outcomes, so a when over it needs no else branch.
 */
package com.gartevio.guoxue.wechat

/** 微信登录结果 */
sealed interface WeChatLoginResult {
    data class NeedBind(val wxTicket: String, val nick: String, val avatar: String) : WeChatLoginResult  // 该微信未绑定
    data class Err(val msg: String) : WeChatLoginResult                          // 登录失败
    object Cancelled : WeChatLoginResult
    object Success : WeChatLoginResult                                            // 登录成功
}
