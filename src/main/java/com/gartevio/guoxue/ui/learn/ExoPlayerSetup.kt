/*
 * Loads the stream in url into the ExoPlayer, starting at lastPosition, with auto-play and speed
 * taken from the shared state. It returns without touching the player when url is null.
 */
package com.gartevio.guoxue.ui.learn

import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class ExoPlayerSetup(
    private val exo: ExoPlayer,
    private val url: MutableState<String?>,
    private val urlType: MutableState<String>,
    private val lastPosition: MutableLongState,
    private val pendingAutoPlay: MutableState<Boolean>,
    private val trialEnded: MutableState<Boolean>,
    private val speed: MutableState<Float>,
) {
    suspend operator fun invoke() {
        val u = url.value ?: return
        // Media item for the current stream; HLS streams get an explicit MIME type
        val clipping = E1.r_2.a_2.a_3()
        E1.r_2.c_2.a_2()
        val live = E1.r_2.d_2.a_2()
        val uri = Uri.parse(u)
        // Only a urlType of "hls" gets an explicit MIME type; any other type passes null.
        val mimeType = if (urlType.value == "hls") "application/x-mpegURL" else null
        val localConfig = if (uri != null) E1.r_2.e_2(uri, mimeType, null, emptyList(), null, s3.Q_2.e, -9223372036854775807L) else null
        val item = E1.r_2("", E1.r_2.b_2(clipping), localConfig, E1.r_2.d_2(live), E1.t_2.y, E1.r_2.f_2.a)
        exo.w(item, lastPosition.longValue)
        exo.c()
        // The flag passed is true only when pendingAutoPlay is set and hasError(trialEnded) is
        // false.
        exo.k(pendingAutoPlay.value && !hasError(trialEnded))
        exo.l0(speed.value)
    }
}
