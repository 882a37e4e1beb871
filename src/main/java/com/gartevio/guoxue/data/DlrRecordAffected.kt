package com.gartevio.guoxue.data

/** 操作结果：affected 为受影响的记录数。 */
data class RecordAffected(
    var affected: Int? = null,
)
