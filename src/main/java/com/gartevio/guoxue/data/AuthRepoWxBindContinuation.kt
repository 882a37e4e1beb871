package com.gartevio.guoxue.data

/**
 * 微信绑定手机：以微信票据、手机号、短信验证码与客户端标识调用接口。
 */
internal suspend fun authWxBind(wxTicket: String, phone: String, smsCode: String, client: String) =
    AuthRepo.api.wxBind(wxTicket, phone, smsCode, client)
