/*
 * Whether the player's own position can be trusted as a resume point.
 */
package com.gartevio.guoxue.ui.player

import androidx.media3.exoplayer.ExoPlayer

/** 时长已知时播放器报告的位置才可作为续播位置。 */
internal fun isPositionReliable(exo: ExoPlayer): Boolean = exo.hasDuration()
