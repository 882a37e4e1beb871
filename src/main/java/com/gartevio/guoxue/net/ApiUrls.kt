/*
 * Turns the relative media paths the server returns (covers, avatars, audio) into absolute URLs,
 * and maps the settings pages' titles to the web pages they show.
 */
package com.gartevio.guoxue.net

object ApiUrls {
    /** 服务端返回的相对资源路径以此为根。 */
    const val MEDIA_BASE = "https://media.example/"

    private const val AGREEMENT_URL = "https://app.example/legal/agreement"
    private const val PRIVACY_URL = "https://app.example/legal/privacy"
    private const val HELP_URL = "https://www.helpdesk.example/help"

    /** 空 → null；http(s) 原样；`//host/x` 补 https:；其余拼到资源根下。 */
    @JvmStatic
    fun resolveMediaUrl(path: String?): String? {
        val p = path?.trim().orEmpty()
        if (p.isEmpty()) return null
        if (p.startsWith("http://") || p.startsWith("https://")) return p
        if (p.startsWith("//")) return "https:$p"
        return MEDIA_BASE + p.trimStart('/')
    }

    @JvmStatic fun resolveUrl(path: String?): String? = resolveMediaUrl(path)
    @JvmStatic fun fullUrl(path: String?): String? = resolveMediaUrl(path)
    @JvmStatic fun resolve(path: String?): String? = resolveMediaUrl(path)
    @JvmStatic fun imageUrl(path: String?): String? = resolveMediaUrl(path)

    /** 设置页的网页标题 → 网址：协议、隐私各一页，其余进帮助中心。 */
    @JvmStatic
    fun helpUrlFor(title: String?): String = when {
        title == null -> HELP_URL
        title.contains("隐私") -> PRIVACY_URL
        title.contains("协议") -> AGREEMENT_URL
        else -> HELP_URL
    }
}
