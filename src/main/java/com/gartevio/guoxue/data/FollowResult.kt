/*
 * Carries follow state, follower count and optional wx_remind details.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * With no arguments it means not followed, zero count and no reminder.
 */
data class FollowResult(
    @SerializedName("followed") val isFollowed: Boolean = false,
    @SerializedName("follow_count") val followCount: Int = 0,
    @SerializedName("wx_remind") val wxRemind: WxRemindInfo? = null,
)
