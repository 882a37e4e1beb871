package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 接口通用响应包装：code / msg / data。
 *
 * - code == 1     业务成功
 * - code == 401   未授权
 * - need_svip     1 表示需要 SVIP
 */
data class BaziResp<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null,
    /** 1 = 需要 SVIP */
    @SerializedName("need_svip") val needSvipRaw: Int? = null,
) {
    /** 业务成功: code == 1 */
    val isSuccess: Boolean get() = code == 1

    /** 是否被服务端打回要求 SVIP */
    val isNeedSvip: Boolean get() = needSvipRaw == 1

    /** 未授权: code == 401 */
    val isUnauthorized: Boolean get() = code == 401

    /** 免费额度已满：服务端以 need_svip 要求开通 SVIP。 */
    val isQuotaExceeded: Boolean get() = isNeedSvip

    val apiCode: Int get() = code
    val apiMsg: String get() = msg

    /** 成功，且排盘结果没有扩展计算错误（ext_error）。 */
    fun hasNoExtError(): Boolean = isSuccess && (data as? BaziContent)?.hasNoExtError() != false
}
