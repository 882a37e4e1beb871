/*
 * Fetches live data for one open video id through safeCall.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient

suspend fun OpenVideoRepo.live(id: Int) = safeCall {
    ApiClient.api.getLive(id)
}
