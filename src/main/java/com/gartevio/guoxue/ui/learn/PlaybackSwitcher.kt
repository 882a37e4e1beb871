/*
 * Applies a picked quality purely through state: it snapshots exo's position and play state,
 * records and persists the quality, sets the resolved URL as an HLS source, resets the stage state
 * machine, then bumps reloadKey; exo itself is only read.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.player.PlayerStageHolder

/**
 * 切换到用户选中的画质并重载播放器：
 *   - 存 exo 当前位置与播放状态；
 *   - 持久化画质选择到 PlayerQualityPrefs；
 *   - 解析所选画质的新 URL，流类型置为 hls；
 *   - 重置播放状态机并递增 reloadKey。
 * 与当前画质相同时不做任何事。
 */
class PlaybackSwitcher(
    val exo: ExoPlayer,
    val stageHolder: PlayerStageHolder,
    val currentQuality: MutableState<String>,
    val resumeAt: MutableLongState,
    val resumePlaying: MutableState<Boolean>,
    val sourceUrl: MutableState<String>,
    val sourceType: MutableState<String>,
    val reloadKey: MutableIntState,
) : (PlayQuality) -> Unit {
    override fun invoke(quality: PlayQuality) {
        if (quality.quality != currentQuality.value) {
            // These are read before anything changes, so the resume point and play flag describe
            // the stream still playing in the old quality.
            resumeAt.longValue = exo.currentPosition
            resumePlaying.value = exo.isPlaying
            currentQuality.value = quality.quality
            PlayerQualityPrefs.setQuality(quality.quality)
            sourceUrl.value = ApiUrls.resolve(quality.url) ?: quality.url
            sourceType.value = "hls"
            stageHolder.machine.reset()
            // Incrementing gives each switch a new key value, e.g. 3 to 4, even when switching
            // back to an earlier quality.
            reloadKey.intValue = reloadKey.intValue + 1
        }
    }
}
