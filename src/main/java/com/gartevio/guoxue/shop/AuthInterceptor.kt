/*
 * Adds a month-based bearer token and the shop app key to every request passing through OkHttp,
 * then forwards the rebuilt request.
 */
package com.gartevio.guoxue.shop

import okhttp3.Interceptor
import okhttp3.Response
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val m = SimpleDateFormat("yyyyMM", Locale.US).format(Date())
        // Lowercase hex MD5 of the salted "yyyyMM" string, so the token changes each calendar
        // month by the device clock.
        val v = MessageDigest.getInstance("MD5").digest("YOUR_SECRET_SALT_$m".toByteArray(Charsets.UTF_8)).joinToString(separator = "") { "%02x".format(it) }
        builder.addHeader("Authorization", "Bearer $v")
        builder.addHeader("X-App-Key", ShopConfig.APP_KEY)
        return chain.proceed(builder.build())
    }
}
