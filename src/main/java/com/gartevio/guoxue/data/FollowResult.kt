/*
 * Carries follow state, follower count and optional wx_remind details.
 */
package com.gartevio.guoxue.data

/**
 * With no arguments it means not followed, zero count and no reminder.
 */
data class FollowResult(
    val followed: Boolean = false,
    val follow_count: Int = 0,
    val wx_remind: WxRemindInfo? = null,
)
