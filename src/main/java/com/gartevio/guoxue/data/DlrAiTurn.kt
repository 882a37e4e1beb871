/*
 * Data holder for three strings, each defaulting to empty text.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class AiTurn(
    @SerializedName("q") val question: String = "",
    @SerializedName("a") val answer: String = "",
    val at: String = "",
)
