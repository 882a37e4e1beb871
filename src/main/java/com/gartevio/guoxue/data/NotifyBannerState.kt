package com.gartevio.guoxue.data

/** 通知条状态 */
data class NotifyBannerState(
    val kind: NotifyKind,
    val title: String,
    val body: String
)
