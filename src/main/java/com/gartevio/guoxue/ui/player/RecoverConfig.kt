/*
 * Holds the recovery timing constants and the backoff lookup. backoffMsAt returns the table entry
 * for indexes 0 to 3 and 10_000 otherwise; for example, index 1 gives 4_000, and index 4 or -1
 * gives 10_000.
 */
package com.gartevio.guoxue.ui.player

/**
 * 断流自愈。
 *
 * 纯逻辑,零 Android 依赖。时间常量与退避表集中在此处。
 */

/** 退避序列(毫秒):2s→4s→8s→16s,超出退避表后为 10s。 */
val RECOVER_BACKOFF_MS = longArrayOf(2_000, 4_000, 8_000, 16_000)
private const val RECOVER_BACKOFF_CAP_MS = 10_000L

/** 第 [retryIndex] 次重试的延迟;超出退避表后为 10s。 */
fun backoffMsAt(retryIndex: Int): Long =
    RECOVER_BACKOFF_MS.getOrNull(retryIndex) ?: RECOVER_BACKOFF_CAP_MS

/** 长于此时间转为 #SLOW 阶段。 */
const val RECOVER_SLOW_MS = 10_000L

/** 卡顿超时时长(毫秒)。 */
const val STALL_TIMEOUT_MS = 15_000L

const val RECOVER_TEXT_RETRYING = "网络不稳定,正在重新连接…"
const val RECOVER_TEXT_SLOW = "网络中断,恢复后自动继续"
