package com.gartevio.guoxue.data

/** 助理信息（名称、头像、二维码、企业微信 userid）。 */
data class MingshiAssistant(
    val name: String = "",
    val avatar: String = "",
    val qr_url: String = "",
    val wecom_userid: String = ""
) {
    val qrCode: String get() = qr_url
}
