/*
 * Builds the control row under the player: speed and quality pickers, a cache button, an
 * audio-mode toggle and a fullscreen toggle. All state lives in the holders passed to the
 * constructor. The composable reads them to decide which controls to show and writes them from
 * click callbacks. Apart from speed, which is also pushed straight to the current ExoPlayer,
 * acting on a change is left to whoever observes those holders. A "replay_ready" status together
 * with a non-null replay URL gates the pickers and the cache button.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.ui.player.AudioModeButton
import com.gartevio.guoxue.ui.player.OptionDropdown
import com.gartevio.guoxue.ui.player.SpeedSelector
import com.gartevio.guoxue.ui.theme.DensityScale

class ReplayPanelContent(private val scale: DensityScale, private val replayQuality: MutableState<String>, private val replayCacher: OfflineSelectionState, private val taskId: Int, private val inline: TaskContent, private val canAudio: Boolean, private val audioMode: MutableState<Boolean>, private val replayAudioUrl: MutableState<String?>, private val replayUrl: MutableState<String?>, private val replayQualities: MutableState<List<PlayQuality>>, private val fs: MutableState<Boolean>, private val room: State<LiveRoom>, private val speed: MutableState<Float>, private val exoRef: MutableState<ExoPlayer?>) {
    @Composable
    operator fun invoke() {
        // The 34 height and 15 padding go through scale.dp, so the row's size follows DensityScale
        // rather than raw dp.
        val modifier = Modifier.fillMaxWidth().height(scale.dp(34)).padding(horizontal = scale.dp(15))
        val arrangement = Arrangement.spacedBy(scale.dp(8))
        Row(modifier, arrangement, Alignment.CenterVertically) {
            // Speed and quality pickers are only offered once a replay stream is available
            if (room.value.status == "replay_ready" && replayUrl.value != null) {
                val current = speed.value
                // Remembered with no keys, so the lambda is built once; it reads exoRef.value only
                // when called, so it reaches a player that was attached after the first
                // composition.
                val onSpeedChange = remember {
                    { v: Float ->
                        exoRef.value?.setPlaybackSpeed(v)
                        speed.value = v
                    }
                }
                SpeedSelector(current, onSpeedChange)
                // The quality dropdown is hidden in audio mode and when the quality list is empty,
                // even while the speed selector stays visible.
                if (!audioMode.value && replayQualities.value.isNotEmpty()) {
                    val current1 = replayQuality.value
                    val options = replayQualities.value
                    val onQualityPick = remember(replayQuality) {
                        { pq: PlayQuality ->
                            replayQuality.value = pq.id
                        }
                    }
                    OptionDropdown(current1, options, onQualityPick)
                }
            }
            // The weighted spacer takes all leftover width, pushing the buttons that follow to the
            // row's end.
            Spacer(Modifier.weight(1f, fill = true))
            if (room.value.status == "replay_ready" && replayUrl.value != null) {
                val onCache = remember(replayCacher, taskId, inline) {
                    {
                        replayCacher.cacheReplay(taskId, inline)
                    }
                }
                // The cache request is handed to replayCacher with the task id and the inline
                // TaskContent.
                PanelButton("缓存", onCache)
            }
            // The audio toggle depends only on canAudio, not on room status or replay URL.
            if (canAudio) {
                val isAudio = audioMode.value
                // The keys are holder objects, not their values, so the lambda is rebuilt only if
                // a different holder instance is passed in.
                val onAudioToggle = remember(canAudio, audioMode, replayAudioUrl, replayUrl, replayQualities, replayQuality) {
                    {
                        audioMode.value = !audioMode.value
                    }
                }
                AudioModeButton(isAudio, onAudioToggle)
            }
            // && binds tighter than ||, so this reads living OR (replay_ready AND URL present). A
            // "living" room with a null replayUrl still gets the button; a "replay_ready" room
            // with a null URL does not.
            if (room.value.status == "living" || room.value.status == "replay_ready" && replayUrl.value != null) {
                // With the condition above, any status other than "replay_ready" here is "living",
                // so that case gets the other label.
                val label = if (room.value.status == "replay_ready") "全屏" else "横屏"
                val onFullscreen = remember(fs) {
                    {
                        // The button only flips fs; entering or leaving fullscreen is left to
                        // readers of that state.
                        fs.value = !fs.value
                    }
                }
                PanelButton(label, onFullscreen)
            }
        }
    }
}
