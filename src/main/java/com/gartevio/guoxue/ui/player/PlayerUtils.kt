/*
 * Player helpers: an ON_STOP effect, a check that the duration is set and positive, and the resume-start
 * rule. The isNearEnd predicate wraps that rule in milliseconds. It truncates both values to whole
 * seconds and requires playHeadMs > 0, so a zero head is not treated as finished.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/** 学习进度心跳间隔(秒)。 */
const val HEARTBEAT_SEC = 15

/** 续播容错:记录距末尾 ≤ 5s 视为已看完,从头播。 */
const val RESUME_NEAR_END_SEC = 5

/** 生命周期 ON_STOP 监听副作用块。 */
@Composable
fun OnStopEffect(onStop: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    // Lets the effect call the newest onStop while staying keyed only on owner, so it is not
    // registered again on every recomposition.
    val currentOnStop = rememberUpdatedState(onStop)
    DisposableEffect(owner) {
        val listener = PlayerStopObserver(currentOnStop as MutableState<*>)
        owner.lifecycle.addObserver(listener)
        LifecycleObserverHandle(owner, listener)
    }
}

/** 时长是否已知(TIME_UNSET / 非正值 → false)。 */
fun ExoPlayer.hasDuration(): Boolean {
    val d = duration
    return d != androidx.media3.common.C.TIME_UNSET && d > 0
}

/**
 * 续播起点计算:
 *
 * - playHeadSec<=0 → 0(从头)
 * - durationSec 有效且 playHead 距末尾 ≤ 5s → 0(视为已看完,从头播)
 * - 否则从 playHeadSec 续播
 */
fun resumePositionSec(playHeadSec: Int, durationSec: Int?): Int {
    if (playHeadSec <= 0) return 0
    // Example: a head of 118 with a duration of 120 gives 118 >= 115, so 0. A head of 100 resumes
    // at 100. A null duration always resumes at the head.
    if (durationSec != null && durationSec > 0 && playHeadSec >= durationSec - RESUME_NEAR_END_SEC) {
        return 0
    }
    return playHeadSec
}

/**
 * 纯谓词 `isNearEnd`:播放头是否贴近末尾,应从头续播。
 * `playHeadMs>0 && durationMs 有效 && resumePositionSec(...)==0` 时视为已看完。
 */
internal fun isNearEnd(playHeadMs: Long, durationMs: Long): Boolean =
    playHeadMs > 0 && durationMs != androidx.media3.common.C.TIME_UNSET && durationMs > 0 &&
        resumePositionSec((playHeadMs / 1000).toInt(), (durationMs / 1000).toInt()) == 0

/** 离开界面(ON_STOP)时执行。 */
@Composable
fun OnLeaveEffect(onLeave: () -> Unit) = OnStopEffect(onLeave)
