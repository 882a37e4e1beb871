/*
 * Captures the video id so the token request fits a parameterless suspend block.
 */
package com.gartevio.guoxue.data

// Suspend block that requests the IM token for the given video.
internal class OpenImTokenCoroutine(private val videoId: Int) : suspend () -> Any? {
  override suspend fun invoke(): Any? = LiveRepo.api.openImToken(videoId)
}
