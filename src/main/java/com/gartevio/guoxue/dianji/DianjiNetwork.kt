/*
 * Builds the module's Retrofit service lazily. The shared Gson, with its custom adapters, feeds
 * the converter, and the OkHttp client adds an app-key header and the signed-in user's token to every request. gson, okHttpClient
 * and apiService are each created once, on first access, and apiService pulls in the other two.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.net.AuthInterceptor
import com.gartevio.guoxue.net.BackendOverride
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** 典籍网络层配置 */
object DianjiNetwork {

    const val BASE_URL = "https://api.classics.example/api.php/"
    const val APP_KEY = "YOUR_APP_KEY"

    /**
     * Lazy, so lenientBool, which is declared below, is already initialised when this block first
     * runs.
     */
    val gson: Gson by lazy {
        val builder = GsonBuilder()
        builder.registerTypeAdapterFactory(com.gartevio.guoxue.net.StringAdapterFactory)
        builder.registerTypeAdapterFactory(com.gartevio.guoxue.net.NullToEmptyListFactory)
        // Registered for both boxed and primitive Boolean, so Boolean fields of either form go
        // through the lenient reader.
        builder.registerTypeAdapter(Boolean::class.javaObjectType, lenientBool)
        builder.registerTypeAdapter(Boolean::class.javaPrimitiveType, lenientBool)
        builder.create()
    }

    // 宽松布尔解析：null 视为 false，数字非 0 为 true，字符串 "1"/"true"/"yes" 为 true
    private val lenientBool = object : TypeAdapter<Boolean>() {
        override fun read(reader: JsonReader): Boolean = when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); false }
            // Example: 2 reads as true and 0 as false; nextInt throws on a fractional number such
            // as 1.5.
            JsonToken.NUMBER -> reader.nextInt() != 0
            JsonToken.STRING -> {
                val s = reader.nextString()
                // Any other string, including "0" or "no", reads as false.
                s == "1" || s.equals("true", ignoreCase = true) || s.equals("yes", ignoreCase = true)
            }
            else -> reader.nextBoolean()
        }
        override fun write(out: JsonWriter, value: Boolean?) { out.value(value) }
    }

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
            .addInterceptor(AuthInterceptor())
            .addInterceptor(BackendOverride)
            .build()
    }

    val apiService: DianjiApi by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(DianjiApi::class.java)
    }

    class RequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // addHeader appends, so a request that already carries X-App-Key would send it twice.
            val newRequest = chain.request().newBuilder().addHeader("X-App-Key", APP_KEY).build()
            return chain.proceed(newRequest)
        }
    }
}
