/*
 * Generic response envelope; the default code of -1 reads as not successful.
 */
package com.gartevio.guoxue.data

/** 通用响应包装：code == 0 表示成功 */
data class OvResp<T>(
    val code: Int = -1,
    val msg: String = "",
    val data: T? = null,
) {
    val isSuccess get() = code == 0
}
