package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * Holds IM auth values (nonce, timestamp, role and user id), which default to empty or zero when
 * absent.
 */
data class ImAuthData(
    val nonce: String = "",
    val timestamp: Long = 0,
    val role: String = "",
    @SerializedName("user_id") val userId: String = ""
)
