/*
 * Adds save flags to a query string, and reads one decoded value back out by its key.
 */
package com.gartevio.guoxue.data

import java.net.URLDecoder
import java.net.URLEncoder

object UrlUtils {
    fun appendSaveParams(group: Int, project: Int, url: String, save: Boolean): String {
        if (!save) return url
        // An empty url gets no leading "&". So "" gives "app_save=1" and "a=1" gives
        // "a=1&app_save=1". A zero group or project adds nothing.
        val separator = if (url.isEmpty()) "" else "&"
        val segments = buildString {
            append(url + separator + "app_save=1")
            if (group != 0) append("&app_group=$group")
            if (project != 0) append("&app_project=$project")
        }
        return segments
    }

    /** Same as [appendSaveParams], under the name the daliuren form calls. */
    @JvmStatic fun buildQuery(group: Int, project: Int, url: String, save: Boolean): String = appendSaveParams(group, project, url, save)

    /** Joins the pairs as key=value with '&', each value URL-encoded. */
    @JvmStatic fun encodeParams(params: List<Pair<String, String>>): String =
        params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }

    fun queryParam(query: String, name: String): String? = getQueryValue(query, name)

    fun getQueryValue(query: String, name: String): String? {
        query.split("&").forEach { segment ->
            val eq = segment.indexOf('=')
            // Skips segments that lack "=" or have an empty key. The first matching key returns,
            // or null if decoding its value fails.
            if (eq <= 0) return@forEach
            val key = segment.substring(0, eq)
            if (key == name) {
                val raw = segment.substring(eq + 1)
                return runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrNull()
            }
        }
        return null
    }
}
