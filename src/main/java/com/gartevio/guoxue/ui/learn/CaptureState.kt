/*
 * Models capture progress as none, empty, partial with a fraction, or done.
 */
package com.gartevio.guoxue.ui.learn

sealed interface CaptureState {
    data object None : CaptureState
    data object Empty : CaptureState
    data class Partial(val fraction: Float) : CaptureState
    data object Done : CaptureState
}
