/*
 * Builds the offline playback control row from caller-owned MutableStates for speed, audio mode
 * and fullscreen. Writes made here recompose everything else that reads those states. The speed
 * selector works through a handler bound to the player and the speed state. Audio mode is flipped
 * in place, and the fullscreen chip only sets the flag.
 */
package com.gartevio.guoxue.offline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.dianji.PlayerActionHandler
import com.gartevio.guoxue.ui.player.ClickableChip
import com.gartevio.guoxue.ui.player.PlayerControls
import com.gartevio.guoxue.ui.player.SpeedSelector

/**
 * 离线播放控制行：倍速、音频模式切换与全屏按钮。
 */
class OfflinePlayerBody(
    private val exo: ExoPlayer,
    private val entry: com.gartevio.guoxue.offline.OfflineEntry,
    private val fs: MutableState<Boolean>,
    private val speedState: MutableState<Float>,
    private val audioModeState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val speed by speedState
            // The handler is keyed on exo alone, so a new one is built only when the player
            // changes.
            SpeedSelector(speed, remember(exo) { PlayerActionHandler(exo, 1, speedState) as (Float) -> Unit })
            Spacer(Modifier.weight(1f))
            // Audio mode controls are hidden while entry.endedPending is true.
            if (!entry.endedPending) {
                val audioMode = audioModeState.value
                PlayerControls(audioMode, remember { { audioModeState.value = !audioModeState.value } })
            }
            // The chip appears only outside fullscreen. FullscreenExitButton sets the flag back to
            // false.
            if (!fs.value) {
                ClickableChip("全屏", remember(fs) { { fs.value = true } })
            }
        }
    }
}
