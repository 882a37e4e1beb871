/*
 * Wraps a response payload with a status code and message; success means code 200.
 */
package com.gartevio.guoxue.data

data class AppVersionResult<T>(
    val code: Int = 0,
    val message: String = "",
    val data: T? = null,
) {
    fun isSuccess(): Boolean = code == 200
}
