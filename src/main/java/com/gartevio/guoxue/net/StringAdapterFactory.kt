/*
 * Gson factory that supplies an adapter for String fields only, turning a JSON null into an empty
 * string on read.
 */
package com.gartevio.guoxue.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 读取字符串时 null → ""，非 null 原样；写出时原样写。
 */
object StringAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // This is an exact class match, so every other type falls through to later factories.
        if (type.rawType != String::class.java) return null
        return NullToEmptyStringAdapter() as TypeAdapter<T>
    }

    private class NullToEmptyStringAdapter : TypeAdapter<String>() {
        /**
         * A null value is written as JSON null. Reading and then writing a field therefore turns
         * null into "".
         */
        override fun write(out: JsonWriter, value: String?) { out.value(value) }
        override fun read(reader: JsonReader): String {
            return if (reader.peek() == JsonToken.NULL) { reader.nextNull(); "" }
            else reader.nextString()
        }
    }
}
