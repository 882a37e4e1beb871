/*
 * Identifies the app to the backend with the X-App-Key header, as the shop and classics clients do.
 */
package com.gartevio.guoxue.net

import okhttp3.Interceptor
import okhttp3.Response

class AppIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-App-Key", APP_KEY).build())

    companion object {
        const val APP_KEY = "YOUR_APP_KEY"
    }
}
