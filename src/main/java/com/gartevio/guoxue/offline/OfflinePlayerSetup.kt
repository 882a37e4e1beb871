/*
 * Sets up player-related work and returns an object that undoes it. Kind 0 builds a media source
 * for an OfflineEntry, loads it into the ExoPlayer at the saved position, attaches an
 * OfflinePlaybackListener and returns an OfflinePlaybackDisposer holding that player, auth string
 * and listener. Any other kind registers a default-network callback for a PlayerSession and
 * returns a PlayerNetworkDisposer that records whether the registration succeeded.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.player.PlayerNetworkCallback
import com.gartevio.guoxue.ui.player.PlayerNetworkDisposer
import com.gartevio.guoxue.ui.player.PlayerSession
import java.util.Collections

class OfflinePlayerSetup(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val clipping = E1.r_2.a_2.a_3()
                E1.r_2.c_2.a_2()
                val toggleOnline: List<Nothing> = Collections.emptyList()
                val subtitles = s3.Q_2.e
                val live = E1.r_2.d_2.a_2()
                val requestMetadata = E1.r_2.f_2.a
                val entry = primary as OfflineEntry
                // A null entry url leaves both the Uri and the cache mapping null.
                val url = entry.url?.let { Uri.parse(it) }
                // Only HLS entries get an explicit MIME type; for other types it stays null.
                val mimeType = if (entry.urlType == "hls") "application/x-mpegURL" else null
                // Non-HLS files get a custom cache key derived from the URL
                val tag2 = if (entry.urlType == "hls") null else entry.url?.let { i4.p_2.C0(it, '?') }
                val concatenateCacheMappings = url?.let {
                    E1.r_2.e_2(it, mimeType, null, toggleOnline, tag2, subtitles, -9223372036854775807L)
                }
                val mediaSource = E1.r_2(
                    "",
                    E1.r_2.b_2(clipping),
                    concatenateCacheMappings,
                    E1.r_2.d_2(live),
                    E1.t_2.y,
                    requestMetadata,
                )
                // Seconds become milliseconds for the start position; for example, 90 seconds
                // gives 90000.
                val lastSuccessPos = (entry.lastPosSec * 1000).toLong()
                val player = secondary as ExoPlayer
                player.w(mediaSource, lastSuccessPos)
                player.c()
                player.k(true)
                val authResult = tertiary as String
                // The listener receives the same entry, auth string and player that the returned
                // disposer is built from.
                val value = OfflinePlaybackListener(entry, authResult, player)
                player.R(value)
                OfflinePlaybackDisposer(player, authResult, value)
            }
            else -> {
                val scope = p1 as O.O_2
                // The "connectivity" service is requested through the application context; a safe
                // cast turns an unexpected type into null.
                val systemService = (primary as Context).applicationContext.getSystemService("connectivity")
                val manager = systemService as? ConnectivityManager
                val callback = PlayerNetworkCallback(secondary as p4.c_2, tertiary as PlayerSession)
                var registered = false
                if (manager != null) {
                    // runCatching turns a thrown registration error into registered = false
                    // instead of letting it propagate; a null manager also leaves it false.
                    registered = runCatching { manager.registerDefaultNetworkCallback(callback) }.isSuccess
                }
                PlayerNetworkDisposer(registered, scope, manager, callback)
            }
        }
    }
}
