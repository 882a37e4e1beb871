/*
 * Renders the landscape exit chip and picks its label from the current room status.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.dianji.ResetStateAction
import com.gartevio.guoxue.ui.player.ClickableChip

/**
 * Exit button shown in fullscreen/landscape; the label depends on whether the room is a replay.
 * 横屏/全屏退出按钮，回放时显示“退出全屏”，否则“退出横屏”。
 */
class ExitFullscreenButtonContent(private val fs: MutableState<Boolean>, private val roomState: MutableState<LiveRoom>) {
    /**
     * Only the exact status "replay_ready" gives 退出全屏; every other status gives 退出横屏. remember(fs)
     * keeps one ResetStateAction per fs object across recompositions.
     */
    @Composable
    operator fun invoke() { ClickableChip(if (roomState.value.status == "replay_ready") "退出全屏" else "退出横屏",
            remember(fs) { ResetStateAction(13, fs) }::invoke) }
}
