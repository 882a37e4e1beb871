/*
 * The lesson player's source steps shared by its loaders, listener and recovery: fetching the play
 * URL into the caller's state holders, handing a failure to the recover machine, flushing progress
 * when the player goes away, and switching the current lesson.
 */
@file:JvmName("VideoLessonScreenKt")

package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.player.PlayError
import com.gartevio.guoxue.ui.player.PlaybackStopwatch
import com.gartevio.guoxue.ui.player.PlayerControls
import com.gartevio.guoxue.ui.player.RecoverHandle
import com.gartevio.guoxue.ui.player.StudyProgressFlush

// 取播放地址：写入主地址、画质表、音频地址，按音频模式/画质选出播放源，从 positionMs 处起播。
private suspend fun loadPlayUrl(
    taskId: Int,
    qualityKey: String,
    loadState: MutableState<String>,
    lastPosition: MutableLongState,
    mainUrl: MutableState<String>,
    mainUrlType: MutableState<String>,
    qualities: MutableState<List<PlayQuality>>,
    audioMode: MutableState<Boolean>,
    urlType: MutableState<String>,
    loadSeq: MutableIntState,
    positionMs: Long,
    setAudioUrl: (String) -> Unit,
    setUrl: (String) -> Unit,
    setError: (String) -> Unit,
): PlayError {
    // The load state moves from "loading" to either "error" or "ready", and callers can watch it
    // to switch between a spinner, an error and the player.
    loadState.value = "loading"
    val r = CatalogRepo.playUrl(taskId, qualityKey)
    val p = r.data
    // A successful call with no data counts as a failure. A network error returns NETWORK without
    // writing any error text, so the caller can retry quietly. Any other failure stores the server
    // message, or a fallback text, and returns OTHER.
    if (!r.isSuccess || p == null) {
        loadState.value = "error"
        if (r.isNetworkError) return PlayError.NETWORK
        setError(r.msg.ifBlank { "播放地址获取失败" })
        return PlayError.OTHER
    }
    // The main URL, its type, the quality list and the audio URL are all stored before a source is
    // picked, so a later switch of audio mode or quality can choose again from them without a new
    // request.
    mainUrl.value = p.url
    mainUrlType.value = p.url_type
    qualities.value = p.qualities
    setAudioUrl(p.audio_url)
    // Audio mode uses the audio URL only when the server sent one; otherwise it takes the video
    // branch below. The type comes from the extension: ".m3u8" means "hls", and anything else
    // means "file".
    if (audioMode.value && p.audio_url.isNotBlank()) {
        setUrl(p.audio_url)
        urlType.value = if (p.audio_url.endsWith(".m3u8")) "hls" else "file"
    } else {
        // If qualityUrl returns the main URL, the server's url_type is kept; any other variant is
        // treated as "hls". When resolveMediaUrl returns null, the raw chosen string is played
        // instead.
        val chosen = PlayerControls.qualityUrl(p.url, qualityKey, p.qualities)
        setUrl(ApiUrls.resolveMediaUrl(chosen) ?: chosen)
        urlType.value = if (chosen == p.url) p.url_type else "hls"
    }
    // The start position is written before the state becomes "ready", so whatever reacts to
    // "ready" already sees where to begin.
    lastPosition.longValue = positionMs
    loadState.value = "ready"
    // loadSeq goes up on every successful load, even when the URL is unchanged. For example,
    // reloading the same lesson at a new position still moves it from 3 to 4, so anything keyed on
    // it reacts again.
    loadSeq.intValue++
    return PlayError.NONE
}

/**
 * Overload for callers whose holders are non-null: it reads the current quality and forwards to
 * loadPlayUrl, with setters that write into the given holders.
 */
internal suspend fun fetchPlayUrl(
    task: TaskContent,
    taskId: Int,
    loadState: MutableState<String>,
    lastPosition: MutableLongState,
    mainUrl: MutableState<String>,
    mainUrlType: MutableState<String>,
    qualities: MutableState<List<PlayQuality>>,
    audioUrl: MutableState<String>,
    audioMode: MutableState<Boolean>,
    url: MutableState<String>,
    urlType: MutableState<String>,
    pendingAutoPlay: MutableState<Boolean>,
    loadSeq: MutableIntState,
    quality: MutableState<String>,
    errorText: MutableState<String>,
    requestedMs: Long,
): PlayError = loadPlayUrl(
    taskId, quality.value, loadState, lastPosition, mainUrl, mainUrlType, qualities, audioMode, urlType, loadSeq,
    requestedMs, { audioUrl.value = it }, { url.value = it }, { errorText.value = it },
)

/**
 * Both overloads erase to the same JVM signature, because MutableState<String> and
 * MutableState<String?> are one type at runtime, so this one needs its own JVM name. A null
 * quality is sent as "" through orEmpty.
 */
@JvmName("fetchPlayUrlNullable")
internal suspend fun fetchPlayUrl(
    task: TaskContent,
    taskId: Int,
    loadState: MutableState<String>,
    lastPosition: MutableLongState,
    mainUrl: MutableState<String>,
    mainUrlType: MutableState<String>,
    qualities: MutableState<List<PlayQuality>>,
    audioUrl: MutableState<String?>,
    audioMode: MutableState<Boolean>,
    url: MutableState<String?>,
    urlType: MutableState<String>,
    pendingAutoPlay: MutableState<Boolean>,
    loadSeq: MutableIntState,
    quality: MutableState<String?>,
    errorText: MutableState<String?>,
    seekMs: Long,
): PlayError = loadPlayUrl(
    taskId, quality.value.orEmpty(), loadState, lastPosition, mainUrl, mainUrlType, qualities, audioMode, urlType, loadSeq,
    seekMs, { audioUrl.value = it }, { url.value = it }, { errorText.value = it },
)

// 播放源出错：记下标记与续播位置，交 recover 状态机重连（水印被篡改时不再恢复）。
internal fun updatePlaybackSource(
    recover: RecoverHandle,
    tampered: MutableState<Boolean>,
    recoverPos: MutableLongState,
    lastErrorTag: MutableState<String>,
    tag: String,
    positionMs: Long,
) {
    // Once tampered is set, every later error is dropped and no recovery starts. Otherwise the tag
    // and position are saved before the machine starts, so recovery can resume from recoverPos.
    if (tampered.value) return
    lastErrorTag.value = tag
    recoverPos.longValue = positionMs
    recover.machine.start()
}

// 试看结束即视为播放出错状态。
internal fun hasError(trialEnded: State<Boolean>): Boolean = trialEnded.value

// 离开时补报进度：未上报过的位置或已播时长交 StudyProgressFlush（试看课时不上报），再回调位置。
internal fun syncPlaybackProgress(
    exo: ExoPlayer,
    playedMeter: PlaybackStopwatch,
    taskId: Int,
    latestTask: State<TaskContent?>,
    latestOnPosition: State<((Float) -> Unit)?>,
    lastFlushedSec: MutableLongState,
) {
    // Without a loaded task there is nothing to report. The position is in whole seconds by
    // integer division, so 12,999 ms becomes 12.
    val task = latestTask.value ?: return
    val posSec = exo.currentPosition / 1000
    // The played time is read on every call, even when the check below returns early.
    val playedSec = playedMeter.consumeElapsedSeconds()
    // Nothing is sent when the position equals the last flush and no play time has built up. For
    // example, paused at 42 s, a second call finds 42 == 42 and playedSec 0 and returns.
    if (posSec == lastFlushedSec.longValue && playedSec <= 0) return
    lastFlushedSec.longValue = posSec
    // For trial lessons the position is still recorded and passed to the callback, but never sent
    // to StudyProgressFlush.
    if (!task.isTrial) StudyProgressFlush.flush(taskId, playedSec, posSec)
    latestOnPosition.value?.invoke(posSec.toFloat())
}

// 切课时：换当前课时 id，并递增 reloadKey 让课时内容重新加载。
internal fun selectLesson(
    id: Int,
    currentId: MutableIntState,
    reloadKey: MutableIntState,
    lessonState: MutableState<*>,
) {
    // reloadKey goes up even when id is the current one, so choosing the same lesson again still
    // reloads it.
    currentId.intValue = id
    reloadKey.intValue++
}
