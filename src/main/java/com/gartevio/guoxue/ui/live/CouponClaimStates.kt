/*
 * Turns a coupon's claim state into button render data, and a server claim response into a state
 * to apply plus toast text. Both paths filter states through the STATES whitelist.
 * CODE_TRANSPORT_ERROR (-1) falls to the default branch and yields FAIL_TOAST.
 */
package com.gartevio.guoxue.ui.live

/**
 * 直播间优惠券领取的纯逻辑：领取按钮映射与领取结果映射。
 */
object CouponClaimStates {

    /** 领取状态取值。 */
    const val AVAILABLE = "available"
    const val CLAIMED = "claimed"
    const val SOLD_OUT = "sold_out"
    const val OFF = "off"

    /** 领取按钮的渲染数据。 */
    data class Button(val text: String, val enabled: Boolean, val variant: String) {
        val style: String get() = variant
    }

    /** 按领取状态生成按钮；领取中时按钮不可用，未知或空状态按 [AVAILABLE] 处理。 */
    fun claimButton(claimState: String?, isClaiming: Boolean): Button = when {
        /**
         * Checked first, so an in-flight claim overrides whatever state is stored.
         */
        isClaiming -> Button(text = "领取中…", variant = "pending", enabled = false)
        else -> {
            // A null or unknown value fails the membership test and becomes AVAILABLE; a value
            // that passes is non-null, so !! never throws.
            val s = if (claimState in STATES) claimState!! else AVAILABLE
            Button(
                text = LABELS.getValue(s),
                enabled = s == AVAILABLE,
                variant = if (s == AVAILABLE) "primary" else "muted",
            )
        }
    }

    // ---- claim result 协议 ----

    /** 领取结果：要应用的状态（null 表示不改）与 toast 文案。 */
    data class Outcome(val state: String?, val toast: String)

    /** 按服务端 code 得出领取结果；state 只取白名单内的值。 */
    fun claimOutcome(code: Int, msg: String, serverState: String?): Outcome = when (code) {
        /**
         * Success with a missing or unknown state marks the coupon CLAIMED, e.g. (1, "",
         * "expired") gives CLAIMED with OK_TOAST.
         */
        1 -> Outcome(state = sanitize(serverState) ?: CLAIMED, toast = OK_TOAST)
        // code 0：有效 state 才应用，否则不改；msg 为空白时用默认失败提示。
        0 -> Outcome(state = sanitize(serverState), toast = msg.ifBlank { FAIL_TOAST })
        401 -> Outcome(state = null, toast = "") // 不显示 toast
        else -> Outcome(state = null, toast = FAIL_TOAST)
    }

    private fun sanitize(state: String?): String? =
        if (state != null && state in STATES) state else null

    /** 领取成功 toast。 */
    const val OK_TOAST = "领取成功,可在「我的 · 优惠券」查看"

    /** 领取失败 toast。 */
    const val FAIL_TOAST = "领取失败,请稍后重试"

    /** 传输失败时使用的 code。 */
    const val CODE_TRANSPORT_ERROR = -1

    /** 有效状态白名单。 */
    private val STATES = listOf(AVAILABLE, CLAIMED, SOLD_OUT, OFF)

    /**
     * Has a key for every STATES entry, which claimButton's getValue relies on.
     */
    private val LABELS = mapOf(
        AVAILABLE to "领取",
        CLAIMED to "已领取",
        SOLD_OUT to "已抢光",
        OFF to "已停发",
    )
}
