package com.gartevio.guoxue.pay

/** [payAndConfirm] 的支付渠道结果。 */
sealed interface PayResult {
    /** 用户主动取消(支付宝 6001)。 */
    data object Cancelled : PayResult
    /** 支付失败(非取消)。 */
    data class Failed(val status: String, val memo: String) : PayResult
    /** 渠道已完成或处理中(9000 / 8000 / 6004),继续 [pollUntilPaid]。 */
    data object Proceed : PayResult
}
