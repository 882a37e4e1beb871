/*
 * Reads the fields of a chart reply: a string, an int, a nested object or array, and the text of
 * one array item. A missing or mistyped field gives an empty string, 0, null or an empty array.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object ItemTextFormatter {
    fun str(o: JsonObject?, key: String): String = itemText(o?.get(key))

    fun num(o: JsonObject?, key: String): Int = JsonFields.intOf(o, key, 0)

    fun obj(o: JsonObject?, key: String): JsonObject? = o?.get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    fun arr(o: JsonObject?, key: String): JsonArray = o?.get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

    fun itemText(e: JsonElement?): String = e?.takeIf { it.isJsonPrimitive }?.asString ?: ""
}
