/*
 * Wraps a status code, message and typed content.
 */
package com.gartevio.guoxue.data

data class DlrRecordResp<T>(
    val code: Int,
    val message: String,
    val content: T,
) {
    /**
     * Any code other than 200 or 401, such as 500, leaves both flags false.
     */
    val isSuccess: Boolean get() = code == 200
    val isUnauthorized: Boolean get() = code == 401

    // The result screen reads these names.
    val ok: Boolean get() = isSuccess
    val data: T get() = content
    val msg: String get() = message
}
