/*
 * Draws the row of playback controls under the preview player. Every control reads or writes
 * MutableState objects passed in from outside. Speed changes go both to the speed state and
 * straight to the ExoPlayer in exoRef, if there is one. Quality picks and the audio toggle are
 * delegated to switchQuality and PreLiveCallback, which receive the same shared states. The cache
 * chip sends the room to replayCacher, and the fullscreen chip only sets a flag for the enclosing
 * screen to act on.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.ui.player.ClickableChip
import com.gartevio.guoxue.ui.player.OptionDropdown
import com.gartevio.guoxue.ui.player.SpeedSelector
import com.gartevio.guoxue.ui.player.Toggle
import com.gartevio.guoxue.ui.theme.DensityScale

// 预热播放器下方的控制行。
class PreLiveContentLambda(
    private val dimens: DensityScale,
    private val replayQuality: MutableState<String>,
    private val replayCacher: OfflineSelectionState,
    private val room: LiveOpenRoom,
    private val canAudio: Boolean,
    private val audioMode: MutableState<Boolean>,
    private val replayAudioUrl: MutableState<String?>,
    private val replayUrl: MutableState<String?>,
    private val replayQualities: MutableState<List<PlayQuality>>,
    private val fullscreen: MutableState<Boolean>,
    private val speed: MutableState<Float>,
    private val exoRef: MutableState<ExoPlayer?>,
) {
    /**
     * Reads audioMode, replayQualities, replayQuality and speed while composing. A change to any
     * of these states recomposes the row and can show or hide the quality dropdown.
     */
    @Composable
    fun Content() {
        // All padding and spacing values come from dimens.a, so the whole row follows the same
        // DensityScale.
        Row(
            Modifier.fillMaxWidth().padding(start = dimens.a(15), top = dimens.a(8), end = dimens.a(15)),
            horizontalArrangement = Arrangement.spacedBy(dimens.a(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 预热：倍速 + 画质 + 缓存 + 音频模式 + 全屏。
            SpeedSelector(speed.value, onSpeedChange = {
                speed.value = it
                exoRef.value?.setPlaybackSpeed(it)
            })
            // 画质：仅在视频模式且有可选画质时显示。
            if (!isAudioMode(audioMode) && replayQualities.value.isNotEmpty()) {
                // The pick handler is created by switchQuality during each composition from the
                // quality, player and speed states. Passing speed lets that handler see the
                // current playback speed.
                OptionDropdown(label = replayQuality.value, options = replayQualities.value, onPick = switchQuality(replayQuality, exoRef, speed))
            }
            // 占满剩余宽度，把后面的按钮推到右侧。
            Spacer(Modifier.weight(1f))
            // 缓存（靠后）。
            ClickableChip("缓存", onClick = { replayCacher.sendRequest(room) })
            // 音频模式：仅在可切音频时显示。
            if (canAudio) {
                // PreLiveCallback gets canAudio as well as every URL and quality state. Toggling
                // can therefore change which stream and quality list the row shows after it
                // recomposes.
                Toggle(audioMode.value, PreLiveCallback(canAudio, exoRef, audioMode, replayAudioUrl, replayUrl, replayQualities, replayQuality))
            }
            // This only sets the flag. Whatever shows ExitFullscreenLambda is expected to react to
            // it.
            ClickableChip("全屏") { fullscreen.value = true }
        }
    }
}
