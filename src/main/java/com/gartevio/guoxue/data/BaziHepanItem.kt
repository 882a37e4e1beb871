/*
 * Holds one record that pairs two sides, A and B. Each side has a name, a sizhu string, a note and
 * BaziCaseParams. The record also carries a shared title, summary, starred flag and time.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a record with missing keys still builds.
 * Callers must null-check each field.
 */
data class BaziHepanItem(
    val id: Int? = null,
    @SerializedName("name_a") val nameA: String? = null,
    @SerializedName("name_b") val nameB: String? = null,
    @SerializedName("sizhu_a") val sizhuA: String? = null,
    @SerializedName("sizhu_b") val sizhuB: String? = null,
    val title: String? = null,
    @SerializedName("note_a") val noteA: String? = null,
    @SerializedName("note_b") val noteB: String? = null,
    val summary: String? = null,
    @SerializedName("params_a") val paramsA: BaziCaseParams? = null,
    @SerializedName("params_b") val paramsB: BaziCaseParams? = null,
    val starred: Int? = null,
    val time: Long? = null,
)
