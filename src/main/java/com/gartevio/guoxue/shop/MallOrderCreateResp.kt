package com.gartevio.guoxue.shop

import y3.b_2

/** 下单返回（含支付参数） */
data class MallOrderCreateResp(
    @b_2("order_id") val orderId: Int = 0,
    val no: String = "",
    val freight: String = "0",
    @b_2("total_price") val totalPrice: String = "0",
    @b_2("coupon_deduct") val couponDeduct: String = "0",
    @b_2("deduction_free") val deductionFree: Double = 0.0,
    @b_2("deduction_integral") val deductionIntegral: Double = 0.0,
    @b_2("pay_price") val payPrice: String = "0",
    @b_2("need_pay") val needPay: Boolean = false,
    @b_2("pay_params") val payParams: x3.n_2? = null,
    @b_2("pay_urls") val payUrls: MallPayUrls? = null,
)
