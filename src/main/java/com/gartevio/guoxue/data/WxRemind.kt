package com.gartevio.guoxue.data

/** 微信消息提醒信息；只读 data，未绑/未关注由 bound/follow 标记 */
data class WxRemind(
    val bound: Int = 0,
    val follow: Int = 0,
    val qr: String = "",
    val wx_auth: Int = 0,
    val mp_name: String = "",
    val reason: String = "",
) {
    /** 空白字段兜底 */
    fun withFallbacks(): WxRemind = copy(
        mp_name = if (mp_name.isBlank()) "示例书院" else mp_name,
        qr = if (qr.isBlank()) "https://media.example/static/img/follow_qr.jpg" else qr
    )
}
