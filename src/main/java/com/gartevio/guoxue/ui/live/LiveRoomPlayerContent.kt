/*
 * Renders the live room's player control row: a speed selector and a quality dropdown once the
 * room is replay-ready with a replay URL, plus an audio toggle when audio is allowed. Every
 * callback built here holds the same MutableState holders and player reference, so what a callback
 * writes is read back on the next recomposition.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.times
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.player.OptionDropdown
import com.gartevio.guoxue.ui.player.PlayerControls
import com.gartevio.guoxue.ui.player.SpeedSelector

internal class LiveRoomPlayerContent(
    private val density: DensityScale,
    private val replayQuality: MutableState<String?>,
    private val canAudio: Boolean,
    private val audioMode: MutableState<Boolean>,
    private val replayAudioUrl: MutableState<String?>,
    private val replayUrl: MutableState<String?>,
    private val replayQualities: MutableState<MutableList<PlayQuality>?>,
    private val room: State<LiveRoom>,
    private val speed: MutableState<Float>,
    private val exoRef: MutableState<ExoPlayer?>
) {


    @Composable
    fun Content() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8 * density.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {

            // Status must equal exactly replay_ready; any other status hides the speed and quality
            // controls.
            val replayReady = room.value.getStatus() == "replay_ready"
            if (replayReady && replayUrl.value != null) {

                val floatValue = speed.value

                // remember without keys builds the handler once, but because it holds the state
                // objects themselves it still reaches a later player through exoRef.
                SpeedSelector(floatValue, remember {
                    SpeedChangeHandler2(
                        speed,
                        exoRef
                    )
                })


                // The dropdown shows only when isExpanded is false for audioMode and the quality
                // list also passes the check from D.T0_2.K.
                if (!isExpanded(audioMode) && D.T0_2.K(replayQualities.value)) {
                    OptionDropdown(
                        remember(replayQuality) { QualityPickListener(replayQuality,exoRef,speed) },
                        replayQuality.value, replayQualities.value
                    )
                }
            }
            if (canAudio) {
                val e = isExpanded(audioMode)
                // The toggle action is remembered against canAudio and each holder, so replacing
                // any of them creates a new action.
                PlayerControls.AudioToggle(
                    e, remember(
                        canAudio,
                        audioMode,
                        replayAudioUrl,
                        replayUrl,
                        replayQualities,
                        replayQuality
                    ) {
                        ToggleAudioModeAction(
                            canAudio,
                            exoRef,
                            audioMode,
                            replayAudioUrl,
                            replayUrl,
                            replayQualities,
                            replayQuality
                        )
                    })
            }
        }
    }
}
