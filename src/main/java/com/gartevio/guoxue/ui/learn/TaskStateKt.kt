/*
 * Maps a catalog task plus an optional playback position to a CaptureState. Locked tasks, test
 * papers, homework and exercises get None, finished tasks get Done, started tasks get Partial and
 * all others get Empty.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask

internal fun CatalogTask.isLocked(): Boolean = myStatus == "locked" || state == "seqlock"

/** 从任务元数据 + 当前进度解析 CaptureState。 */
internal fun CatalogTask.resolveState(positionSec: Int = -1): CaptureState {
    if (isLocked()) return CaptureState.None
    if (type == "testpaper" || type == "homework" || type == "exercise") return CaptureState.None
    if (myStatus == "已完成" || state == "finish") return CaptureState.Done
    val pos = if (positionSec >= 0) positionSec else position
    // A negative positionSec falls back to the stored position. With length 600, position 30 gives
    // 0.05, which is raised to 0.12, and position 600 gives 1.0, which is capped at 0.97. A
    // position or length of zero gives Empty.
    return if (length > 0 && pos > 0) CaptureState.Partial((pos.toFloat() / length).coerceIn(RING_MIN, RING_MAX))
    else CaptureState.Empty
}

private const val RING_MIN = 0.12f
private const val RING_MAX = 0.97f
