/*
 * Checks an offline cache license string locally, with no network access, and turns the outcome
 * into a status and a display message. validate checks the format first, then the account, then
 * the expiry.
 */
package com.gartevio.guoxue.offline

import android.util.Base64
import org.json.JSONObject

/** 本地许可校验结果。 */
enum class LicenseStatus { OK, EXPIRED, WRONG_ACCOUNT, INVALID }

object CacheLicenseChecker {

    private var base64UrlDecoder: (String) -> ByteArray = { Base64.decode(it, Base64.URL_SAFE or Base64.NO_WRAP) }

    /**
     * 本地校验许可（纯离线）：只读声明 + 比对当前 uid，绝不碰网络。
     * 顺序：先验可读格式/解析字段，再验 uid，最后验 exp。
     */
    fun validate(license: String, currentUid: String, now: Long): LicenseStatus {
        val d = try {
            val parts = license.split('.')
            // Only a string with exactly three dot-separated parts whose first part is exactly
            // "v1" is read. Anything else, or any decode or JSON error (such as a missing uid or
            // exp), ends as null and so as INVALID.
            if (parts.size != 3 || parts[0] != "v1") null
            else {
                val json = String(base64UrlDecoder(parts[1].trimEnd('=')))
                val o = JSONObject(json)
                LicenseClaims(
                    o.getLong("uid"), o.getLong("exp"),
                    o.optString("kind"), o.optInt("id"), o.optString("quality")
                )
            }
        } catch (e: Throwable) { null }

        if (d == null) return LicenseStatus.INVALID
        // A blank or non-numeric uid can never match, so "42" passes for uid 42 but "abc" gives
        // WRONG_ACCOUNT.
        if (currentUid.isBlank() || currentUid.toLongOrNull() != d.uid) return LicenseStatus.WRONG_ACCOUNT
        // An exp equal to now already counts as expired.
        if (d.exp <= now) return LicenseStatus.EXPIRED
        return LicenseStatus.OK
    }

    fun statusMessage(s: LicenseStatus): String = when (s) {
        LicenseStatus.OK -> ""
        LicenseStatus.EXPIRED -> "缓存已超过 30 天未联网验证，请联网后自动恢复"
        LicenseStatus.WRONG_ACCOUNT -> "这是其他账号的缓存，当前账号不能播放"
        LicenseStatus.INVALID -> "缓存许可无效，请删除后重新缓存"
    }
}
