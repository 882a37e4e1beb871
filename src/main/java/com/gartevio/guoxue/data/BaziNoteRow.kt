package com.gartevio.guoxue.data

/** 三要素分析单行。 */
data class BaziNoteRow(
    val id: Int = 0,
    @json.FieldName("cases_id") val casesId: Int = 0,
    val job: String = "",
    val edu: String = "",
    val wealth: String = "",
    val marriage: String = "",
    val health: String = "",
    val liuqin: String = "",
    val xingqing: String = "",
    @json.FieldName("update_time") val updateTime: Long = 0L
)
