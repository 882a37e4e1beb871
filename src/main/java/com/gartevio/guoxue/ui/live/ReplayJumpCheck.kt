/*
 * Counts large seeks during replay by comparing each reported position with the previous one kept
 * in shared Compose state.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlin.math.abs

/**
 * 回放 seek 跨度检测：上次位置有效且位置跳变超 [JUMP_THRESHOLD_SEC] 秒时递增 jumpSeq。
 */
class ReplayJumpCheck(
    private val positionSec: Long,
    private val prevSec: MutableLongState,
    private val jumpSeq: MutableIntState
) {
    /** 比较本次位置与上次记录，若上次位置有效且跨度超阈值则递增 jumpSeq，最后回写 prevSec。 */
    fun run() {
        val prev = prevSec.longValue
        // A negative prev means there is no earlier sample. For example, prev 10 and position 16
        // bump jumpSeq, but position 15 does not, because the test is strictly greater.
        if (prev >= 0L && abs(positionSec - prev) > JUMP_THRESHOLD_SEC) {
            jumpSeq.intValue = jumpSeq.intValue + 1
        }
        // Always written, so each call compares against the immediately preceding one.
        prevSec.longValue = positionSec
    }

    private companion object {
        /** 位置跳变判定阈值（秒）。 */
        const val JUMP_THRESHOLD_SEC = 5L
    }
}
