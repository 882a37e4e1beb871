/*
 * Resolves a replay source at most once until the state is reset. It runs only for a replay_ready
 * room whose url and error are both null, and every outcome fills one of those two, so later calls
 * return early. An offline task is used before the network; otherwise PlayUrlLambda is requested
 * with the current quality.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayUrlLambda
import com.gartevio.guoxue.data.studySafeCall
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.offline.OfflineEngine

/** replay_ready 且 replayUrl/replayError 都空时拉回放地址。 */
class ReplayUrlLoader(
    private val taskId: Int,
    private val room: MutableState<LiveRoom>,
    private val replayUrl: MutableState<String?>,
    private val replayError: MutableState<String?>,
    private val replayQuality: MutableState<String?>,
    private val replayQualities: MutableState<List<PlayQuality>>,
    private val replayAudioUrl: MutableState<String?>,
) {
    suspend fun load() {
        if (room.value.status != "replay_ready") return
        if (replayUrl.value != null || replayError.value != null) return
        // 离线优先：有离线任务时直接用它的地址。
        val offlineTask = OfflineEngine.findTask("task$taskId")
        if (offlineTask != null) {
            replayUrl.value = offlineTask.url
            return
        }
        val result = studySafeCall(PlayUrlLambda(taskId, replayQuality.value.orEmpty()))
        val url = result.data?.url?.let { ApiUrls.resolveMediaUrl(it) }
        // The URL is resolved before this check, so success needs both isSuccess and a non-blank
        // resolved URL. Anything else goes to replayError.
        if (result.isSuccess && !url.isNullOrBlank()) {
            replayUrl.value = url
            replayQualities.value = result.data?.qualities ?: emptyList()
            // 档位名为空时保持原值。
            result.data?.quality?.takeUnless { it.isBlank() }?.let { replayQuality.value = it }
            replayAudioUrl.value = ApiUrls.resolveMediaUrl(result.data?.audioUrl) ?: ""
        } else {
            replayError.value = result.msg.ifBlank { "回放地址获取失败" }
        }
    }
}
