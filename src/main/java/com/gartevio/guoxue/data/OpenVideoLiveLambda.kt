/*
 * Fetches live data for one open video id through safeApiCall.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient

object OpenVideoRepo {
    suspend fun live(id: Int) = safeApiCall {
        ApiClient.api.openVideoLive(id)
    }
}
