/*
 * Reports playback analytics for one media item from ExoPlayer callbacks. It sends one free-play
 * event, guarded by the shared sent flag, when playback first starts. It sends a completion event
 * when a non-live item ends and a tagged event on each player error. The play type in each report
 * is read from the shared detail and live-status state at callback time, so it reflects whatever
 * the loader has stored by then.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.track.ThresholdTrigger
import com.gartevio.guoxue.track.Track
import kotlin.jvm.internal.Ref

internal class PlayerEventListener(
    private val sent: Ref.BooleanRef,
    private val id: Int,
    private val detailDelegate: MutableState<OvVideoDetail?>,
    private val liveStatusDelegate: MutableState<String>,
    private val completeOnce: ThresholdTrigger,
    private val exo: ExoPlayer,
) : Player.Listener {

    @Override
    override fun onPlaybackStateChanged(playbackState: Int) {
        // 4 is Player.STATE_ENDED, and completion is reported only when tryFire accepts the
        // current position and duration.
        if (playbackState == 4
            && getPlayType(detailDelegate, liveStatusDelegate) != "live"
            && completeOnce.tryFire(exo.getCurrentPosition(), exo.getDuration(), true)
        ) {
            Track.trackVideoComplete(id.toString(), "", getPlayType(detailDelegate, liveStatusDelegate))
        }
    }

    @Override
    override fun onPlayerError(error: PlaybackException) {
        trackPlayEvent(
            id, detailDelegate, liveStatusDelegate,
            "exo_" + error.errorCode
        )
    }

    @Override
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying && !sent.element) {
            sent.element = true
            Track.trackFreePlayVideo(
                id,
                getPlayType(detailDelegate, liveStatusDelegate)
            )
        }
    }
}
