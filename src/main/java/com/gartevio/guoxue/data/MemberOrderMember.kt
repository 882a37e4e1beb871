package com.gartevio.guoxue.data

// ── 会员等级与 SVIP 状态模型 ──

data class MemberOrderMember(
    val level: String = "none",
    val is_svip: Boolean = false,
    val svip_source: String = "",
    val valid_until: Long = 0L,
    val paid_svip_until: Long = 0L,
)
