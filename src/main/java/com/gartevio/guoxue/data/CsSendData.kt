/*
 * Holds conv_id and msg_id as Long values, both defaulting to zero.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class CsSendData(
    @SerializedName("conv_id") val convId: Long = 0L,
    @SerializedName("msg_id")  val msgId:  Long = 0L,
)
