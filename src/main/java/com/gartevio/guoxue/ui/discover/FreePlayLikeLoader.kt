/*
 * Toggles the like on an open video and mirrors the returned result into the caller's Compose
 * state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.SafeApiCaller

suspend fun FreePlayLikeLoader(
    detail: OvVideoDetail,
    liked: MutableState<Boolean>,
    likeCount: MutableState<Int>
) {
    val r = SafeApiCaller.callSafely { SafeApiCaller.api.toggleLike("openvideo", detail.id) }
    // A failed call or an empty body leaves both states untouched.
    if (r.isSuccess) r.data?.let {
        liked.value = it.isLiked
        likeCount.value = it.likeCount
    }
}
