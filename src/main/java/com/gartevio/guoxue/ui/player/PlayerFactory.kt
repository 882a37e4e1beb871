/*
 * Assembles an ExoPlayer that loads media through OfflineEngine's data source factory. Extractors
 * always use constant-bitrate seeking, the load control uses the buffer bounds below, and a
 * non-null step replaces the player's default seek-back and seek-forward increments. Each call
 * returns a newly built player.
 */
package com.gartevio.guoxue.ui.player

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import com.gartevio.guoxue.offline.OfflineEngine

// Buffer kept ahead of the playhead.
const val GX_MIN_BUFFER_MS = 50_000
/**
 * Upper bound of the buffer, 120 s; loading stops once this much media is held ahead of the
 * playhead.
 */
const val GX_MAX_BUFFER_MS = 120_000

/**
 * Builds the player. Media is read through the offline engine's data source with
 * constant-bitrate seeking enabled; a non-null [seekIncrementMs] sets both the
 * seek-back and the seek-forward step.
 */
@OptIn(UnstableApi::class)
fun buildPlayer(
    context: Context,
    seekIncrementMs: Long?,
): ExoPlayer {
    val extractorsFactory = DefaultExtractorsFactory()
        .setConstantBitrateSeekingEnabled(true)
        .setConstantBitrateSeekingAlwaysEnabled(true)

    val builder = ExoPlayer.Builder(context)
    val mediaSourceFactory = DefaultMediaSourceFactory(OfflineEngine.dataSourceFactory(context), extractorsFactory)
    builder.setMediaSourceFactory(mediaSourceFactory)
    // Arguments in order: minimum and maximum buffer, then 2.5 s buffered before playback starts
    // and 5 s before it resumes after a rebuffer.
    builder.setLoadControl(
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(GX_MIN_BUFFER_MS, GX_MAX_BUFFER_MS, 2_500, 5_000)
            .build()
    )
    // With null, ExoPlayer keeps its own default seek increments.
    if (seekIncrementMs != null) {
        builder.setSeekBackIncrementMs(seekIncrementMs)
        builder.setSeekForwardIncrementMs(seekIncrementMs)
    }
    return builder.build()
}

fun createPlayer(context: Context, seekIncrementMs: Long?): ExoPlayer = buildPlayer(context, seekIncrementMs)

object PlayerFactory {
    fun build(context: Context, seekIncrementMs: Long?): ExoPlayer = buildPlayer(context, seekIncrementMs)
}
