/*
 * Gson maps snake_case JSON keys onto camelCase fields through @SerializedName; every field is
 * nullable, so absent keys stay null.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziMeProfile(
    private val uid: Int? = null,
    val name: String? = null,
    @SerializedName("phone_mask") private val phoneMask: String? = null,
    @SerializedName("case_count") private val caseCount: Int? = null,
    @SerializedName("history_count") private val historyCount: Int? = null,
)
