/*
 * Gson data holding a conversation id, read from "conv_id", and its messages.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class ConvMessagesData(
    @SerializedName("conv_id") val convId: Long = 0,
    val messages: List<CsMessage> = emptyList()
)
