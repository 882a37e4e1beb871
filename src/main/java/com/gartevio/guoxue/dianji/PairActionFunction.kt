/*
 * A two-argument callback whose kind picks the branch. Kind 0 records the chosen volume and piece,
 * then pushes the reading route. Any other kind turns a position and a duration into a progress
 * fraction.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class PairActionFunction : Function2<Any?, Any?, Any?> {

    private val kind: Int
    private val payload: Any?

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {

            0 -> {
                val volume = p1 as Volume
                val piece = p2 as DjPiece
                // Both ids are set before the reading route is pushed.
                DianjiState.volumeId = volume.id
                DianjiState.pieceId = piece.id
                (payload as NavActions).push(NavDestination.DianjiRead)
            }

            else -> {
                val position = p1 as Int
                val duration = p2 as Int
                // Computed only when both values are positive, so 30 of 120 gives 0.25. Otherwise
                // the state keeps its previous value.
                val fraction = if (position > 0 && duration > 0) {
                    position.toFloat() / duration.toFloat()
                } else {
                    null
                }
                if (fraction != null) {
                    (payload as MutableState<Any?>).value = fraction
                }
            }
        }
    }
}
