/*
 * Holds study counts for favourites, notes, offline books and history, read from snake_case JSON
 * keys through Gson, each defaulting to zero.
 */
package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

data class DjStudySummary(
    @SerializedName("fav_count") val favCount: Int = 0,
    @SerializedName("note_count") val noteCount: Int = 0,
    @SerializedName("offline_count") val offlineCount: Int = 0,
    @SerializedName("history_count") val historyCount: Int = 0,
    val recentCount: Int = 0,
)
