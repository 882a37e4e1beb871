/*
 * Holds one recorded tracking event with its page, serialized parameters, timestamp and token.
 */
package com.gartevio.guoxue.track

data class TrackEvent(
    val eid: String,
    val event: String,
    val page: String,
    val params: String,
    val ts: Long,
    val token: String
)
