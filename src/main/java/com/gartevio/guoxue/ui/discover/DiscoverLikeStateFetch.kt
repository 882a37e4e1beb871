/*
 * Sends a like toggle for a discover video through the safe API caller and copies the server's
 * liked flag and like count into the two Compose states.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LikeToggleLambda
import com.gartevio.guoxue.data.SafeApiCaller
import com.gartevio.guoxue.data.VideoLikeResult

internal suspend fun discoverLikeStateFetch(
    id: Int,
    liked: MutableState<Boolean>,
    likeCount: MutableState<Int>,
) {
    val toggleLike = LikeToggleLambda(
        targetId = id,
        targetType = "discover_video",
    )
    val result = SafeApiCaller.callSafely { toggleLike() }
    // On failure or a missing payload both states keep their previous values.
    if (result.isSuccess && result.data != null) {
        val data = result.data as VideoLikeResult
        liked.value = data.isLiked
        likeCount.value = data.likeCount
    }
}
