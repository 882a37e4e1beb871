/*
 * Requests an offline grant from the API for one item and quality. The request includes this
 * device's id.
 */
package com.gartevio.guoxue.offline

class GrantOfflineCoroutine(
    private val kind: String,
    private val id: Int,
    private val quality: String
) {
    suspend fun invoke(): Any {
        return OfflineRepo.api().grantOffline(kind, id, quality, OfflinePrefs.deviceId)
    }
}
