/*
 * Retries a play URL load for one task by calling fetchPlayUrl with the caller's own state holders
 * plus a seek position taken from recoverPos, and returns its result unchanged. Because every
 * MutableState and counter is passed by reference, whatever fetchPlayUrl writes, such as the URLs,
 * quality list, load state, sequence counter or error text, lands directly in the caller's state.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.*
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.data.PlayQuality

/**
 * Recover the play URL: re-runs the URL load, passing the position captured
 * in [recoverPos], and returns the load's result.
 */
private suspend fun recoverPlayUrl(
    recoverPos: MutableLongState,
    task: TaskContent,
    taskId: Int,
    loadState: androidx.compose.runtime.MutableState<String>,
    lastPosition: MutableLongState,
    mainUrl: androidx.compose.runtime.MutableState<String>,
    mainUrlType: androidx.compose.runtime.MutableState<String>,
    qualities: androidx.compose.runtime.MutableState<List<PlayQuality>>,
    audioUrl: androidx.compose.runtime.MutableState<String?>,
    audioMode: androidx.compose.runtime.MutableState<Boolean>,
    url: androidx.compose.runtime.MutableState<String?>,
    urlType: androidx.compose.runtime.MutableState<String>,
    pendingAutoPlay: androidx.compose.runtime.MutableState<Boolean>,
    loadSeq: MutableIntState,
    quality: androidx.compose.runtime.MutableState<String?>,
    errorText: androidx.compose.runtime.MutableState<String?>,
): Any? {
    // The position is captured before the suspending call, so a later write to recoverPos during
    // the load cannot change this request's seek target.
    val recoverPosition = recoverPos.longValue
    // Apart from seekMs, every argument is forwarded unchanged, so this behaves like a normal load
    // that starts at the recovered position.
    return fetchPlayUrl(
        task = task,
        taskId = taskId,
        loadState = loadState,
        lastPosition = lastPosition,
        mainUrl = mainUrl,
        mainUrlType = mainUrlType,
        qualities = qualities,
        audioUrl = audioUrl,
        audioMode = audioMode,
        url = url,
        urlType = urlType,
        pendingAutoPlay = pendingAutoPlay,
        loadSeq = loadSeq,
        quality = quality,
        errorText = errorText,
        seekMs = recoverPosition,
    )
}
