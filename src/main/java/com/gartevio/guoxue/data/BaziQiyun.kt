/*
 * Holds BaziQiyun values as nullable fields that all default to null, so any field not supplied
 * stays null.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziQiyun(
    val year: Int? = null,
    val month: Int? = null,
    val day: Int? = null,
    val shichen: Int? = null,
    @SerializedName("diff_seconds") val diffSeconds: Long? = null,
    @SerializedName("jiaoyun_sui") val jiaoyunSui: Int? = null,
    val text: String? = null,
    val caliber: String? = null,
)
