/*
 * Holds the difangshi and zhentaiyangshi second values, the longitude and latitude, and the
 * matched province, city and match level.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys, and every field is nullable, so absent keys stay
 * null.
 */
data class BaziDifangTime(
    @SerializedName("is_difangshi") val isDifangshi: String? = null,
    @SerializedName("difangshi_second") val difangshiSecond: Int? = null,
    @SerializedName("zhentaiyangshi_second") val zhentaiyangshiSecond: Int? = null,
    @SerializedName("difangshi") val difangshi: String? = null,
    val lng: Double? = null,
    val lat: Double? = null,
    @SerializedName("matched_province") val matchedProvince: String? = null,
    @SerializedName("matched_city") val matchedCity: String? = null,
    @SerializedName("match_level") val matchLevel: String? = null
)
