/*
 * Holds conv_id and msg_id as Long values, both defaulting to zero.
 */
package com.gartevio.guoxue.data

import json.JsonKey

data class CsSendData(
    @JsonKey("conv_id") val convId: Long = 0L,
    @JsonKey("msg_id")  val msgId:  Long = 0L,
)
