/*
 * Response with an optional note row and event list, plus comment text, its time and a case id,
 * each defaulting when absent.
 */
package com.gartevio.guoxue.data

data class BaziNoteResp(
    val note: BaziNoteRow? = null,
    val events: List<BaziNoteEvent>? = null,
    @y3.b_2("master_comment") val masterComment: String = "",
    @y3.b_2("master_comment_time") val masterCommentTime: Long = 0L,
    @y3.b_2("cases_id") val casesId: Int = 0
)
