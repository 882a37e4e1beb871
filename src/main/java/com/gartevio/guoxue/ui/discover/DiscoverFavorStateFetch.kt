/*
 * Toggles the favorite for a discover video through the safe repository and updates the favored
 * state on success.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavoriteResult
import com.gartevio.guoxue.data.SafeApiRepo
import com.gartevio.guoxue.data.ToggleFavorite

internal suspend fun discoverFavorStateFetch(
    id: Int,
    favored: MutableState<Boolean>,
) {
    val result = SafeApiRepo.safeCall {
        ToggleFavorite(
            targetId = id,
            targetType = "discover_video",
        )()
    }
    if (result.isSuccess) {
        // With no result in the response, the flag is simply flipped, so false becomes true; a
        // failed call leaves it unchanged.
        favored.value = (result.data as FavoriteResult?)?.isFavored ?: !favored.value
    }
}
