/*
 * Player listener that snaps a shared position state to the new position whenever playback jumps,
 * such as on a seek, instead of waiting for the next poll.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableLongState
import androidx.media3.common.Player

class PositionDiscontinuityListener(
    private val posMs: MutableLongState
) : Player.Listener {
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        posMs.longValue = newPosition.positionMs
    }
}
