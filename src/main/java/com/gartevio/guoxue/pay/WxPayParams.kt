/*
 * Holds the fields for a WeChat Pay request, each defaulting to an empty string.
 */
package com.gartevio.guoxue.pay

/**
 * 微信支付参数 DTO.
 * @param appId 应用 AppId
 * @param partnerId 商户号
 * @param prepayId 预支付交易会话 id
 * @param packageValue 扩展字段
 * @param nonceStr 随机字符串
 * @param timeStamp 时间戳
 * @param sign 签名
 */
data class WxPayParams(
    val appId: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    val packageValue: String = "",
    val nonceStr: String = "",
    val timeStamp: String = "",
    val sign: String = ""
) {
    /**
     * packageValue, nonceStr and timeStamp are not checked, so an instance can count as valid
     * while those fields are empty.
     */
    fun isValid(): Boolean
        /**
         * 参数是否有效 (appId/partnerId/prepayId/sign 均非空白).
         * @return true 表示参数有效
         */
        = !appId.isBlank() && !partnerId.isBlank() && !prepayId.isBlank() && !sign.isBlank()
}
