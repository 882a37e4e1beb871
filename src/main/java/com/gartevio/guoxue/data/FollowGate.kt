/*
 * Decides whether to show the follow prompt and maps the flags in WxRemindInfo to a FollowState,
 * treating follow==1 as done in both.
 */
package com.gartevio.guoxue.data

/**
 * 关注公众号引导：判定本次是否弹出引导，以及关注信息 → [FollowState]。
 */
object FollowGate {

    /** 默认公众号名称。*/
    const val DEFAULT_MP_NAME = "示例公众号"

    /** 默认关注二维码。*/
    const val DEFAULT_QR =
        "https://www.app-host.example/static/img/mp_follow_qr.jpg"

    /**
     * 纯函数：本次该否出引导。
     * - gate 不开 或 拿不到信息（null） → 不引导。
     * - 本次会话已显示过 → 跳过。
     * - follow==1 即已关注 → 跳过；其余一律引导。
     */
    fun shouldPrompt(
        gateOn: Boolean,
        info: WxRemindInfo?,
        presentedThisSession: Boolean
    ): Boolean {
        if (!gateOn || info == null) return false
        if (presentedThisSession) return false
        // Any follow value other than 1, such as 0 or an unexpected code, shows the prompt.
        return info.follow != 1
    }

    /** follow==1 → DONE；wxAuth 或 bound 为 1 → NEED_FOLLOW；其余 → NEED_AUTH。 */
    fun resolveStatus(r: WxRemindInfo): FollowState = when {
        r.follow == 1 -> FollowState.DONE
        // This is checked only after follow, so follow==1 gives DONE even when wxAuth and bound
        // are also 1.
        r.wxAuth == 1 || r.bound == 1 -> FollowState.NEED_FOLLOW
        else -> FollowState.NEED_AUTH
    }
}
