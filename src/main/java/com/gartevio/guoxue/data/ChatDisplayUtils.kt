/*
 * Turns raw chat fields into display values. Names that look like mobile numbers are masked, image
 * paths must match one upload pattern, and image sizes outside the range become 0. Each function
 * is stateless and returns a sentinel instead of throwing, so the caller chooses the fallback.
 */
package com.gartevio.guoxue.data

import java.util.regex.Pattern

/**
 * 直播间聊天展示工具：
 * - [maskUserName]：11 位手机号（1 开头）→ `易 + 末 4 位`；其它按原样（不做兜底截取）。
 * - [sanitizeImagePath]：服务端相对路径白名单（防路径穿越）。
 * - [clampImageDim]：图片宽高钳制到 1..[MAX_IMAGE_DIM]，非法返回 0（调用方走占位兜底）。
 */
object ChatDisplayUtils {

    const val NICK_TAIL_LEN = 4
    const val MAX_TEXT_LEN = 500
    const val MAX_IMAGE_DIM = 20000
    const val REFRESH_SETTLE_MS = 30_000L
    const val MSG_TYPE_TEXT = 10001
    const val MAX_RECONNECT = 2
    /** 图片消息的纯文本降级兜底（图片缺失 / 降级展示） */
    const val IMAGE_TEXT_FALLBACK = "[图片]"

    /** 白名单：/upload/live_chat/YYYYMM/<file>.(jpg|jpeg|png)，字符集受控，忽略大小写 */
    private val CHAT_IMAGE_PATH_RE =
        Regex("^/upload/live_chat/[0-9]{6}/[A-Za-z0-9_.-]+\\.(jpg|jpeg|png)$", RegexOption.IGNORE_CASE)

    /**
     * 聊天中展示用户名：
     * 11 位手机号（以 1 开头）→ `易` + 末 4 位；其它原样展示（不做兜底截取）。空名返回 `易`。
     */
    fun maskUserName(userName: String): String {
        val name = userName.trim()
        if (name.isEmpty()) return "易"
        if (name.length == 11 && name[0] == '1' && name.all { it in '0'..'9' }) {
            // With NICK_TAIL_LEN 4, "13812345678" becomes "易5678". A name like "1381234567a" stays
            // as typed because it is not all digits.
            return "易" + name.substring(name.length - NICK_TAIL_LEN)
        }
        return name
    }

    /** 展示昵称：已有 nick_name 时经 [maskUserName] 脱敏展示；否则原样使用 [phone]，为空白时显示「学员」。 */
    fun displayName(nickName: String?, phone: String): String {
        val nick = nickName?.trim().orEmpty()
        // Only the nickname is masked. The phone fallback is shown as given, and a blank phone
        // yields "学员".
        if (nick.isEmpty()) return phone.takeUnless { it.isBlank() } ?: "学员"
        return maskUserName(nick)
    }

    /** 校验聊天图相对路径；非法返回空串 → 调用方走 [IMAGE_TEXT_FALLBACK] 占位。 */
    fun sanitizeImagePath(path: String?): String {
        val p = path?.trim().orEmpty()
        // The explicit ".." check is needed because the regex file class allows dots, so
        // "a..b.png" alone would match.
        if (p.isEmpty() || p.length > 255 || p.contains("..") || !CHAT_IMAGE_PATH_RE.matches(p)) {
            return ""
        }
        return p
    }

    /** 钳制图片宽高：合法 1..[MAX_IMAGE_DIM] 原样，非法返回 0。 */
    fun clampImageDim(dim: Int): Int = if (dim in 1..MAX_IMAGE_DIM) dim else 0
}
