/*
 * Null-safe readers over kotlinx.serialization's JSON tree, as the 紫微 chart view
 * (ui/paipan/ZiweiClassicScreens) reads the chart answer: a missing or mistyped member reads as
 * null (objects), an empty array, "", false or the given default.
 */
package com.gartevio.guoxue.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

fun jsonObj(o: JsonObject?, key: String): JsonObject? = o?.get(key) as? JsonObject

fun jsonArr(o: JsonObject?, key: String): JsonArray = o?.get(key) as? JsonArray ?: JsonArray(emptyList())

fun jsonObjects(a: JsonArray): List<JsonObject> = a.filterIsInstance<JsonObject>()

fun jsonStrings(a: JsonArray): List<String> = a.map { jsonText(it) }

/** A primitive as its text (numbers and booleans too); null, objects and arrays read as "". */
fun jsonText(e: JsonElement?): String = (e as? JsonPrimitive)?.contentOrNull ?: ""

fun jsonStr(o: JsonObject?, key: String): String = jsonText(o?.get(key))

fun jsonInt(o: JsonObject?, key: String, def: Int = 0): Int = (o?.get(key) as? JsonPrimitive)?.intOrNull ?: def

/** true, or a non-zero number such as 1. */
fun jsonBool(o: JsonObject?, key: String): Boolean {
    val p = o?.get(key) as? JsonPrimitive ?: return false
    return p.booleanOrNull ?: ((p.intOrNull ?: 0) != 0)
}
