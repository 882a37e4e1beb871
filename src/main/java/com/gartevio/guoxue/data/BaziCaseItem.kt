/*
 * Holds one saved bazi case; sizhuParts splits the sizhu text into tokens.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziCaseItem(
    val id: Int? = null,
    val name: String? = null,
    val sizhu: String? = null,
    val time: Long? = null,
    val remark: String? = null,
    @SerializedName("remark_time") val remarkTime: Long? = null,
    val params: BaziCaseParams? = null,
    val shensha: String? = null,
) {
    /**
     * A null sizhu gives an empty list, and repeated spaces are dropped, so "a  b" gives [a, b].
     */
    val sizhuParts: List<String>
        get() = (sizhu ?: "").split(" ").filter { it.isNotEmpty() }
}
