/*
 * The envelope every backend call answers with: code, msg and data. Code 1 is a success, 401 a
 * lost login; the safe-call wrappers build code 0 (or -1) results for failures that never reached
 * the server, flagging network failures with isNetworkError.
 */
package com.gartevio.guoxue.net

/** 接口通用响应：code / msg / data。code == 1 业务成功，code == 401 登录态失效。 */
data class ApiResult<out T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null,
    /** 请求未到达服务端(网络/解析失败)，只在本地构造，不参与 JSON。 */
    @Transient val isNetworkError: Boolean = false,
) {
    /** 业务成功: code == 1 */
    val isSuccess: Boolean get() = code == 1

    /** 未授权: code == 401 */
    val isUnauthorized: Boolean get() = code == 401

    val ok: Boolean get() = isSuccess
    val isOk: Boolean get() = isSuccess
    val success: Boolean get() = isSuccess

    /** 服务端提示文案(可能为空)。 */
    val message: String get() = msg

    /** 成功时取出 data；失败或无数据时以服务端提示抛出。 */
    fun unwrap(): T = if (isSuccess && data != null) data else throw IllegalStateException(msg.ifBlank { "请求失败" })
}

/** Another name the code gives the same envelope. */
typealias Resp<T> = ApiResult<T>
