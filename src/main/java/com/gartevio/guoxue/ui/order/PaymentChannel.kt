/*
 * The payment channels the order screen offers. key is the channel code the server takes on
 * Corder/create and lists in a preview's pay_channels; title, icon letter and colour draw the row.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.ColorPalette

enum class PaymentChannel(val key: String, val title: String, val iconText: String, val color: Color) {
    ALIPAY("alipay_app", "支付宝", "支", Color(0xFF1296DB)),
    WECHAT("wx_app", "微信支付", "微", ColorPalette.Wechat);

    /** 下单时传给服务端的渠道码。 */
    val code: String get() = key
}
