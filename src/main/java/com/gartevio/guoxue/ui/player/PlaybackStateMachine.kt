/*
 * The reconnect state machine behind the recover banner. start() enters recovery: the stage turns
 * RETRYING, attempt 0 runs after backoffMsAt(0) and the stage turns SLOW once recovery has lasted
 * RECOVER_SLOW_MS. Each attempt runs the caller's fetch; a NETWORK result schedules the next attempt
 * after the next backoff step, any other result waits for the player. resume() (stream reachable
 * again), reset() (source switched) and release() (screen gone) end recovery.
 */
package com.gartevio.guoxue.ui.player

import kotlinx.coroutines.Job

/** 取播放地址的结果:NONE 成功,NETWORK 断网(继续重试),OTHER 其它失败(停止重试)。 */
enum class PlayError { NONE, NETWORK, OTHER }

/** 断流恢复阶段:NONE 不显示,RETRYING 重连中,SLOW 长时间未恢复(可点击立即重试)。 */
enum class PlayerStage { NONE, RETRYING, SLOW }

/** [rememberPlayRecover] 的返回值。 */
typealias RecoverHandle = PlayerStageHolder

typealias PlayerSession = PlaybackStateMachine

/**
 * 断流恢复状态机。
 *
 * @param launch 在界面协程作用域中启动一个挂起块
 * @param fetch 取一次播放地址,结果交给回调
 * @param onStage 阶段变化回调
 */
class PlaybackStateMachine(
    private val launch: (suspend () -> Unit) -> Job,
    private val fetch: ((PlayError) -> Unit) -> Unit,
    private val onStage: (PlayerStage) -> Unit,
) {
    private var recovering = false
    private var attempt = 0
    private var attemptJob: Job? = null
    private var slowJob: Job? = null

    /** 进入恢复流程;已在恢复中时不重复开始。 */
    fun start() {
        if (recovering) return
        recovering = true
        onStage(PlayerStage.RETRYING)
        schedule(0)
        slowJob = launch {
            RecoverDelayAction(RECOVER_SLOW_MS) { if (recovering) onStage(PlayerStage.SLOW) }
        }
    }

    /** 是否正在恢复中。 */
    fun isPlaying(): Boolean = recovering

    /** 流已可达:结束恢复。 */
    fun resume() {
        if (!recovering) return
        stop()
        onStage(PlayerStage.NONE)
    }

    /** 换源:丢弃进行中的恢复。 */
    fun reset() {
        stop()
        onStage(PlayerStage.NONE)
    }

    /** 立即重试(SLOW 阶段点击横幅)。 */
    fun retryNow() {
        if (!recovering) start() else schedule(attempt, 0L)
    }

    /** 网络恢复:恢复中则立即重试。 */
    fun onNetworkAvailable() {
        if (recovering) schedule(attempt, 0L)
    }

    fun release() {
        stop()
    }

    private fun stop() {
        recovering = false
        attempt = 0
        attemptJob?.cancel()
        slowJob?.cancel()
        attemptJob = null
        slowJob = null
    }

    private fun schedule(index: Int, delayMs: Long = backoffMsAt(index)) {
        attempt = index
        attemptJob?.cancel()
        attemptJob = launch { RecoverDelayAction(delayMs) { transitionTo(index, this@PlaybackStateMachine) } }
    }

    companion object {
        /** 执行第 [index] 次重试。 */
        @JvmStatic
        fun transitionTo(index: Int, machine: PlaybackStateMachine) {
            if (!machine.recovering) return
            machine.fetch { err -> reduce(index, machine, err) }
        }

        /** 第 [index] 次重试的结果:断网则按退避表排下一次。 */
        @JvmStatic
        fun reduce(index: Int, machine: PlaybackStateMachine, err: PlayError) {
            if (!machine.recovering || machine.attempt != index) return
            when (err) {
                PlayError.NETWORK -> machine.schedule(index + 1)
                PlayError.OTHER -> machine.reset()
                PlayError.NONE -> Unit
            }
        }
    }
}
