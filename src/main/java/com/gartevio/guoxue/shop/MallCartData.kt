/*
 * Gson-parsed cart payload: item list plus server-reported total_num.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class MallCartData(
    val list: List<MallCartItem> = emptyList(),
    @SerializedName("total_num") val totalNum: Int = 0
)
