package com.gartevio.guoxue.data

/** 打赏功能开关 */
data class GiftSwitch(val enabled: Int)
