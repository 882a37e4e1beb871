/*
 * Pairs a playback state machine with a read-only view of the current stage, which is read from
 * state on each access.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 持有播放状态机与当前播放阶段状态。
 */
class PlayerStageHolder(
    val machine: PlaybackStateMachine,
    stageState: MutableState<PlayerStage>,
) {
    /**
     * Held as State, so the holder cannot write the stage; only the caller's MutableState can
     * change it.
     */
    private val stageState: State<PlayerStage> = stageState

    val stage: PlayerStage get() = stageState.value
}
