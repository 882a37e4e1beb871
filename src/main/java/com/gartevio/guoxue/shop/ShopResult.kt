/*
 * Wraps a shop API response; success needs both code 200 and status "success".
 */
package com.gartevio.guoxue.shop

/** 通用业务响应包装 */
data class ShopResult<T>(
    val code: Int = 0,
    val status: String = "",
    val message: String = "",
    val data: T? = null,
) {
    val isSuccess: Boolean get() = code == 200 && status == "success"
}
