/*
 * The answer to an open-live reminder request or state query: whether the user is subscribed
 * (status 1), the live's signup count, the channel the reminder goes through and the WeChat
 * reminder state.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class RemindResponse(
    val status: Int = 0,
    val signup_cnt: Int = 0,
    val channel: String = "",
    @SerializedName("wx_remind") val wxRemind: WxRemindInfo? = null,
) {
    val signupCnt: Int get() = signup_cnt
    val signupCount: Int get() = signup_cnt
}
