package com.gartevio.guoxue.data

/** 通知条状态 */
data class NotifyBannerState(
    val kind: NotifyTier,
    val title: String,
    val body: String
)
