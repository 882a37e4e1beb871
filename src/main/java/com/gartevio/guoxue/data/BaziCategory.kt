/*
 * One case group (分组) of the user's bazi cases.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziCategory(
    val id: Int? = null,
    @SerializedName(value = "name", alternate = ["title"]) val name: String? = null,
    val count: Int? = null,
)
