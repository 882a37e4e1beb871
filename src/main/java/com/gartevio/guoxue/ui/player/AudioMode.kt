/*
 * Audio mode for the players: the cover drawn over the video area while only the sound plays, the
 * chip that switches modes, the effect that turns the video track off in audio mode, the checks for
 * whether a source can switch, and loading an audio source in place of the video.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer

/** 音频模式封面:视频区域中央的「音频播放中」。 */
@Composable
fun AudioModeCover(modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text("♪", color = Color(0x99E2C489), fontSize = 40.sp)
        Spacer(Modifier.height(8.dp))
        Text("音频播放中", color = Color(0xCCF4EADA), fontSize = 13.sp)
    }
}

@Composable
fun AudioModeBackdrop(modifier: Modifier) = AudioModeCover(modifier)

@Composable
fun AudioOnlyCover(modifier: Modifier) = AudioModeCover(modifier)

/** 视频 / 音频切换小标签:显示切换后的模式。 */
@Composable
fun AudioModeToggle(audioMode: Boolean, onToggle: () -> Unit) {
    ClickableChip(text = if (audioMode) "视频" else "音频", onClick = onToggle)
}

@Composable
fun AudioModeButton(audioMode: Boolean, onToggle: () -> Unit) = AudioModeToggle(audioMode, onToggle)

@Composable
fun Toggle(audioMode: Boolean, onToggle: () -> Unit) = AudioModeToggle(audioMode, onToggle)

/** 音频模式下关闭视频轨,同一条流只取声音。 */
@Composable
fun PlayerAudioModeEffect(player: ExoPlayer, audioMode: Boolean) {
    LaunchedEffect(player, audioMode) {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, audioMode)
            .build()
    }
}

@Composable
fun AudioModeEffect(player: ExoPlayer, audioMode: Boolean) = PlayerAudioModeEffect(player, audioMode)

/** 可否切到音频模式:有地址且不是直播中。 */
fun supportsAudioMode(url: String?, living: Boolean = false): Boolean = !living && !url.isNullOrBlank()

/** 有单独的音频地址时可切音频。 */
fun canPlayAudio(audioUrl: String?): Boolean = !audioUrl.isNullOrBlank()

fun supportsAudioOnly(url: String?): Boolean = supportsAudioMode(url)

/** 换成音频源,保留当前位置与播放状态。 */
fun playAudioOnly(player: ExoPlayer, url: String) = switchSource(player, url)

fun ExoPlayer.playAudio(url: String) = switchSource(this, url)
