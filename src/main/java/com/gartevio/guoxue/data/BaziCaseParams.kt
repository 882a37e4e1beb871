/*
 * Holds nullable, null-defaulted parameters. Gson keys timeYinyang as time_yinyang and every other
 * field by its own property name.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziCaseParams(
    @SerializedName("time_yinyang") val timeYinyang: String? = null,
    val run: Int? = null,
    val dfs: Int? = null,
    val zwzs: Int? = null,
    val xingbie: String? = null,
    val time: String? = null,
    val province: String? = null,
    val city: String? = null,
    val name: String? = null,
)
