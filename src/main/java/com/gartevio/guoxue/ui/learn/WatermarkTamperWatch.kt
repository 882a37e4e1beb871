/*
 * Repeatedly checks watermark state that other code writes into shared Compose state, and calls
 * onTampered when the overlay looks detached, shrunk, emptied or no longer ticking. watch suspends
 * while repeatOnLifecycle starts a fresh loop each time the owner reaches STARTED and cancels it
 * when the owner drops below, so no checks run in the background. The loop only reads the states,
 * and it calls onTampered on every pass that still fails.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 水印反篡改看门狗：生命周期处于 STARTED 期间每 3s 检查一次；
 * 未挂载、尺寸过小、文本为空白或 tick 过期（超过两倍间隔加 1s）任一命中即回调 onTampered。
 */
class WatermarkTamperWatch(
    private val lifecycleOwner: LifecycleOwner,
    private val onTampered: () -> Unit,
    private val lastTickAt: MutableLongState,
    private val periodicNow: State<Boolean>,
    private val shown: MutableState<Boolean>,
    private val shownSince: MutableLongState,
    private val attached: MutableState<Boolean>,
    private val measuredW: MutableIntState,
    private val measuredH: MutableIntState,
    private val text: MutableState<String>,
    private val intervalNow: State<Long>,
) {
    suspend fun watch() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val loop = WatermarkTamperLoop(
                onTampered, lastTickAt, periodicNow, shown, shownSince,
                attached, measuredW, measuredH, text, intervalNow,
            )
            // loop is an extension on CoroutineScope, so with() pairs it with the
            // repeatOnLifecycle block's scope, whose cancellation ends the while via isActive.
            with(loop) { loop() }
        }
    }

    internal class WatermarkTamperLoop(
        private val onTampered: () -> Unit,
        private val lastTickAt: MutableLongState,
        private val periodicNow: State<Boolean>,
        private val shown: MutableState<Boolean>,
        private val shownSince: MutableLongState,
        private val attached: MutableState<Boolean>,
        private val measuredW: MutableIntState,
        private val measuredH: MutableIntState,
        private val text: MutableState<String>,
        private val intervalNow: State<Long>,
    ) {
        suspend fun CoroutineScope.loop() {
            while (isActive) {
                // The delay comes first, so the first check is 3 s after STARTED; cancellation
                // also surfaces here.
                delay(3_000)
                val nowMs = SystemClock.elapsedRealtime()
                // With a 2000 ms interval the limit is 5000 ms, so a tick 6 s old counts as stale;
                // elapsedRealtime ignores wall-clock changes.
                val tickStale = (nowMs - lastTickAt.longValue) >
                    (intervalNow.value * 2 + 1_000L)
                val longShown = nowMs - shownSince.longValue
                // 周期模式下，未显示或刚显示不足 1s 时不检查尺寸与文本。
                val showStateExempt =
                    periodicNow.value &&
                        (!shown.value || longShown < 1000L)
                // && binds tighter than ||, so the exemption covers only the size and text checks;
                // detachment and a stale tick always count, and either side under 8 px fails.
                val tampered =
                    !attached.value ||
                        !showStateExempt && (measuredW.intValue < 8 || measuredH.intValue < 8) ||
                        !showStateExempt && text.value.isBlank() ||
                        tickStale
                if (tampered) onTampered()
            }
        }
    }
}
