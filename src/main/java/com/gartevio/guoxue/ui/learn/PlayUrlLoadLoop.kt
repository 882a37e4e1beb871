/*
 * Fetches the play URL once for a task and, if that fetch fails for network reasons, hands the
 * situation to recovery. invoke passes all source, quality and load state to fetchPlayUrl and
 * inspects only the PlayError it returns. NETWORK leads to updatePlaybackSource with the tag and a
 * position; every other result is left as fetchPlayUrl set it.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.player.PlayError
import com.gartevio.guoxue.ui.player.RecoverHandle

// 取一次播放地址；因断网失败时交给 recover 处理（标记 "playurl_net"）。
private class PlayUrlLoadLoop(
    private val lastPosition: MutableLongState,
    private val task: TaskContent,
    private val taskId: Int,
    private val loadState: MutableState<String>,
    private val mainUrl: MutableState<String>,
    private val mainUrlType: MutableState<String>,
    private val qualities: MutableState<List<PlayQuality>>,
    private val audioUrl: MutableState<String>,
    private val audioMode: MutableState<Boolean>,
    private val url: MutableState<String>,
    private val urlType: MutableState<String>,
    private val pendingAutoPlay: MutableState<Boolean>,
    private val loadSeq: MutableIntState,
    private val quality: MutableState<String>,
    private val errorText: MutableState<String>,
    private val recover: RecoverHandle,
    private val tampered: MutableState<Boolean>,
    private val recoverPos: MutableLongState,
    private val lastErrorTag: MutableState<String>,
) {
    suspend operator fun invoke() {
        // lastPosition goes in both as the state holder and as its value read at call time, so the
        // fetch receives the position as it stood before any writes it makes.
        val err = fetchPlayUrl(
            task, taskId,
            loadState, lastPosition, mainUrl, mainUrlType, qualities,
            audioUrl, audioMode, url, urlType, pendingAutoPlay,
            loadSeq, quality, errorText, lastPosition.longValue,
        )
        if (err == PlayError.NETWORK) {
            // Reads lastPosition again after the fetch, so recovery gets whatever value the state
            // holds once fetchPlayUrl returns, which may differ from the value passed in as its
            // last argument.
            updatePlaybackSource(recover, tampered, recoverPos, lastErrorTag, "playurl_net", lastPosition.longValue)
        }
    }
}
