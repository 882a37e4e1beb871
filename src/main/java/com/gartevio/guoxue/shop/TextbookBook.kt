/*
 * Holds one textbook entry, and Gson reads the JSON key good_id into goodId.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class TextbookBook(
    @SerializedName("good_id") val goodId: Int = 0,
    val title: String = "",
    val thumbnail: String = "",
    val qty: Int = 1,
)
