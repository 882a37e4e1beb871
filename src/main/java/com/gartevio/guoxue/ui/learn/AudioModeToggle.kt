/*
 * Swaps a player between the audio file and the main video source while keeping where it was and
 * whether it was playing. invoke first saves the position and play intent, then flips audioMode
 * and rewrites url and urlType for the new side. Last, it resets the recover machine and
 * increments loadSeq, so anything reading the new sequence number already sees the final url and
 * urlType.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.player.PlayerControls
import com.gartevio.guoxue.ui.player.RecoverHandle

// 切换音频/视频模式：记下当前位置与播放状态，换源后让 recover 重新加载。
private class AudioModeToggle(
    private val canAudio: Boolean,
    private val exo: ExoPlayer,
    private val recover: RecoverHandle,
    private val lastPosition: MutableLongState,
    private val pendingAutoPlay: MutableState<Boolean>,
    private val audioMode: MutableState<Boolean>,
    private val audioUrl: MutableState<String>,
    private val url: MutableState<String>,
    private val urlType: MutableState<String>,
    private val mainUrl: MutableState<String>,
    private val qualities: MutableState<List<PlayQuality>>,
    private val quality: MutableState<String>,
    private val mainUrlType: MutableState<String>,
    private val loadSeq: MutableIntState,
) {
    operator fun invoke() {
        // Without audio the call changes no state and triggers no reload.
        if (!canAudio) return
        lastPosition.longValue = exo.currentPosition
        // 切源（视频 ⇄ 音频）后是否接着播放：继承切源前状态。
        pendingAutoPlay.value = exo.playWhenReady
        audioMode.value = !audioMode.value // 切换文件源
        if (audioMode.value) {
            url.value = audioUrl.value
            // A ".m3u8" suffix marks an HLS playlist; any other audio URL is treated as a plain
            // file.
            urlType.value = if (audioUrl.value.endsWith(".m3u8")) "hls" else "file"
        } else {
            val chosen = PlayerControls.qualityUrl(mainUrl.value, quality.value, qualities.value)
            // If resolveMediaUrl yields null, the unresolved chosen string is played as is.
            url.value = ApiUrls.resolveMediaUrl(chosen) ?: chosen
            // Compares the unresolved choice: only when the quality lookup returns mainUrl itself
            // does mainUrlType apply; any other quality URL is typed as HLS.
            urlType.value = if (chosen == mainUrl.value) mainUrlType.value else "hls"
        }
        recover.machine.reset() // 换源：重置 recover 状态
        loadSeq.intValue++ // 递增加载序号
    }
}
