/*
 * Gson factory that reads a JSON null in a list-typed field as an empty list and leaves all other
 * reading and writing to the adapter Gson would otherwise pick.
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
 * 列表字段为 JSON null 时读成空列表，其余读写交给默认适配器。
 */
object NullToEmptyListFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null for non-list types tells Gson to ask the next factory.
        if (!MutableList::class.java.isAssignableFrom(type.rawType)) return null
        // getDelegateAdapter skips this factory, so the delegate never wraps itself again.
        val delegate = gson.getDelegateAdapter(this, type) as TypeAdapter<T>
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)
            override fun read(reader: JsonReader): T {
                return if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed, or the reader would stay on it and the next
                    // read would fail.
                    reader.nextNull()
                    @Suppress("UNCHECKED_CAST")
                    emptyList<Any>() as T
                } else delegate.read(reader)
            }
        }
    }
}
