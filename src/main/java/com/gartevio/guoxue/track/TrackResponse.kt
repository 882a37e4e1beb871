/*
 * Parsed reply of the collect call; only code 200 counts as success.
 */
package com.gartevio.guoxue.track

data class TrackResponse(
    val code: Int = 0,
    val message: String = "",
    val data: TrackAck? = null
) {
    val isSuccess: Boolean get() = code == 200
}
