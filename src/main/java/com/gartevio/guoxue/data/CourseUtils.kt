/*
 * Null-safe readers over Gson's JSON tree, as the chart result views read the chart answers: a
 * missing or mistyped member reads as an empty object, an empty array, "" or the given default,
 * so a view never has to check the shape before it draws.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object CourseUtils {

    private fun member(o: JsonObject?, key: String): JsonElement? = o?.get(key)?.takeUnless { it.isJsonNull }

    fun getObj(o: JsonObject?, key: String): JsonObject =
        member(o, key)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    fun getArray(o: JsonObject?, key: String): JsonArray =
        member(o, key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

    /** A primitive member as text (numbers and booleans too); anything else reads as "". */
    fun getString(o: JsonObject?, key: String): String =
        member(o, key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    fun getInt(o: JsonObject?, key: String, def: Int): Int =
        member(o, key)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asInt }.getOrNull() } ?: def

    fun objectList(a: JsonArray): List<JsonObject> = a.filter { it.isJsonObject }.map { it.asJsonObject }

    fun jsonStrList(a: JsonArray): List<String> = a.filter { it.isJsonPrimitive }.map { it.asString }

    fun getStr(o: JsonObject?, key: String): String = getString(o, key)
    fun jsonStr(o: JsonObject?, key: String): String = getString(o, key)
    fun jsonObj(o: JsonObject?, key: String): JsonObject = getObj(o, key)
    fun getArr(o: JsonObject?, key: String): JsonArray = getArray(o, key)
    fun jsonArr(o: JsonObject?, key: String): JsonArray = getArray(o, key)
}
