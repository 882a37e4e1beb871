/*
 * Fetches the play URL for a media id at the given quality.
 */
package com.gartevio.guoxue.data

suspend fun playUrlSuspend(id: Int, quality: String) = DiscoverRepo.api.getPlayUrl(id, quality)
