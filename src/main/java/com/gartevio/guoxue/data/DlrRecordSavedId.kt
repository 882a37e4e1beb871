package com.gartevio.guoxue.data

/** 保存记录后回包中的 id */
data class SavedRecordId(
    val id: Int? = null
)
