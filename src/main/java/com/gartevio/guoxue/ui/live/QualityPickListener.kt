/*
 * A function object given to quality pickers. It forwards the chosen PlayQuality, together with
 * the quality, source and speed holders, to one of two handlers.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.PlayQuality

class QualityPickListener(val qualityState: MutableState<String>, val sourceState: MutableState<String>, val speedState: MutableState<Float>, val branch: Int) : Function1<PlayQuality, Unit> {
    // branch selects which screen's quality handler receives the pick
    override fun invoke(quality: PlayQuality) {
        when (branch) {
            // Only 0 picks saveSessionPosition; every other value, negatives included, goes to
            // switchQuality.
            0 -> saveSessionPosition(qualityState, sourceState, speedState, quality)
            else -> switchQuality(qualityState, sourceState, speedState, quality)
        }
    }
}
