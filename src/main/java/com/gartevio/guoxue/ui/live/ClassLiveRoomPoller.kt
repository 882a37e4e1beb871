/*
 * Keeps a waiting room's state fresh by polling LiveRepo while the lifecycle is resumed. run picks
 * an interval from the wait phase and returns at once for any other phase. repeatOnLifecycle
 * starts a RoomRefresher on each resume and cancels its endless loop when the owner drops below
 * RESUMED. As a result, run stays suspended until the lifecycle is destroyed.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.RoomRequest
import kotlinx.coroutines.delay

/**
 * 等待态直播间房态轮询器：生成中每 30 秒、中断时每 8 秒重拉房态；
 * 只在 RESUMED 状态下轮询（repeatOnLifecycle），离开前台即停、回到前台续。
 */
class ClassLiveRoomPoller(
    private val waitPhase: WaitPhase,
    private val lifecycleOwner: LifecycleOwner,
    private val taskId: Int,
    private val room: MutableState<LiveRoom?>,
    private val waitNowSec: MutableState<Long>
) {
    suspend fun run() {
        val gap = when (waitPhase) {
            WaitPhase.Generating -> 30000L
            WaitPhase.Interrupted -> 8000L
            else -> return   // 其他阶段不启动轮询
        }
        // 仅在 RESUMED 状态下轮询
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A fresh refresher per resume means the first request fires immediately on every
            // return to the foreground.
            RoomRefresher(taskId, gap, room, waitNowSec).run()
        }
    }

    /**
     * 房态轮询循环：每 [gap] 毫秒经 [LiveRepo.request] 重拉房态。
     * 调用方（[ClassLiveRoomPoller]）在 waitPhase 判等待态后构造并启动。
     */
    class RoomRefresher(
        private val taskId: Int,
        private val gap: Long,
        private val room: MutableState<LiveRoom?>,
        private val waitNowSec: MutableState<Long>
    ) {
        /** 按 [gap] 轮询：请求成功且房态非空时刷新 [room]，随后更新当前时间（秒）。 */
        suspend fun run() {
            while (true) {
                val result = LiveRepo.request(RoomRequest(taskId, null))
                if (result.isSuccess) {
                    // Failed or empty responses keep the last known room.
                    result.data?.let { room.value = it }
                }
                // Updated even when the request fails, so the clock ticks once per gap.
                waitNowSec.value = System.currentTimeMillis() / 1000
                delay(gap)
            }
        }
    }
}
