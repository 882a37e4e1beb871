package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 微信消息提醒信息；只读 data，未绑/未关注由 bound/follow 标记 */
data class WxRemindInfo(
    val bound: Int = 0,
    val follow: Int = 0,
    val qr: String = "",
    @SerializedName("wx_auth") val wxAuth: Int = 0,
    val mp_name: String = "",
    val reason: String = "",
) {
    /** 空白字段兜底 */
    fun withFallbacks(): WxRemindInfo = copy(
        mp_name = if (mp_name.isBlank()) "示例书院" else mp_name,
        qr = if (qr.isBlank()) "https://media.example/static/img/follow_qr.jpg" else qr
    )
}
