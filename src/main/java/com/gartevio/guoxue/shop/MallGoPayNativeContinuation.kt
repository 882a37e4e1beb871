package com.gartevio.guoxue.shop

import android.content.Context

/** 发起原生支付。 */
private suspend fun Context.mallGoPayNative(orderNo: String, amount: Double) =
    startPay(this, orderNo, null, null, amount, null, null)
