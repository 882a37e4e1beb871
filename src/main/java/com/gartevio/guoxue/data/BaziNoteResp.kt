/*
 * Response with an optional note row and event list, plus comment text, its time and a case id,
 * each defaulting when absent.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziNoteResp(
    val note: BaziNoteRow? = null,
    val events: List<BaziNoteEvent>? = null,
    @SerializedName("master_comment") val masterComment: String = "",
    @SerializedName("master_comment_time") val masterCommentTime: Long = 0L,
    @SerializedName("cases_id") val casesId: Int = 0
)
