/*
 * The advisor claimed for a conversation: the QR image URL and the mini-program user name to open.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class WecomClaim(
    @SerializedName("qr_url") val qrUrl: String = "",
    @SerializedName("mp_username") val username: String = "",
)
