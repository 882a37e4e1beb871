/*
 * A timeline loads as Loading, then either Loaded with items and an approx flag, or Failed.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.ReplayChatItem

/** Load state of a timeline. */
sealed interface LoadState {
    data object Loading : LoadState

    data class Loaded(
        val timeline: List<ReplayChatItem>,
        val approx: Boolean
    ) : LoadState

    data object Failed : LoadState
}
