/*
 * Toggles the favorite on an open video and writes the outcome into the caller's favored state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.SafeApiRepo
import com.gartevio.guoxue.data.ToggleFavorite

suspend fun FreePlayFavoriteLoader(detail: OvVideoDetail, favored: MutableState<Boolean>) {
    // Only a successful result changes the state; a failure leaves it as it was.
    val r = SafeApiRepo.safeCall { ToggleFavorite("openvideo", detail.id)() }
    // Without a result body the local state is simply flipped.
    if (r.isSuccess) favored.value = r.data?.isFavored ?: !favored.value
}
