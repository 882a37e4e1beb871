/*
 * Shared limits for batching, session rotation and completion detection in tracking.
 */
package com.gartevio.guoxue.track

internal object TrackConstants {
    const val MAX_EVENTS_PER_FLUSH = 100

    const val BACKGROUND_THRESHOLD_MS = 30_000L

    const val COMPLETE_RATIO = 0.95
}
