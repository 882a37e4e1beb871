/*
 * Gson model of one textbook claim: snake_case JSON keys map through @SerializedName, and absent
 * keys fall back to defaults such as 0, empty strings, seq 1 or null.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class TextbookClaim(
    val id: Int = 0,
    val seq: Int = 1,
    val mode: String = "",
    @SerializedName("mode_text") val modeText: String = "",
    val status: String = "",
    @SerializedName("status_text") val statusText: String = "",
    @SerializedName("order_id") val orderId: Int = 0,
    @SerializedName("created_at") val createdAt: String = "",
    val receiver: TextbookReceiver? = null,
    val logistics: TextbookLogistics? = null,
)
