/*
 * Reads one field of a JSON object as an int or a string, with a fallback for a missing, null or
 * mistyped value.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonObject

object JsonFields {
    fun intOf(o: JsonObject?, key: String, def: Int): Int =
        runCatching { o?.get(key)?.takeIf { it.isJsonPrimitive }?.asInt }.getOrNull() ?: def

    fun stringOf(o: JsonObject?, key: String): String =
        o?.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
}
