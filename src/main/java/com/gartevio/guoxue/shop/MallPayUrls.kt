/*
 * Alipay and WeChat payment URLs carried by MallOrderPayResp, both defaulting to empty strings.
 */
package com.gartevio.guoxue.shop

data class MallPayUrls(
    val alipay: String = "",
    val wechat: String = "",
)
