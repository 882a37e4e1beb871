/*
 * Shared live-room numbers for seeking and chip layout, each with its unit noted.
 */
package com.gartevio.guoxue.ui.live

internal object LiveRoomConstants {
    /** 跳转步长（毫秒） */
    const val SEEK_STEP_MS: Long = 10_000L

    /** 跳转阈值（秒） */
    const val JUMP_THRESHOLD_SEC: Long = 5L

    /** 胶囊底部间距（dp） */
    const val CHIP_BOTTOM_CLEARANCE_DP: Int = 40
}
