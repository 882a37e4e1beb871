/*
 * Sends the signed-in user's token as `Authorization: Bearer <token>`; without a login the request
 * goes out unchanged.
 */
package com.gartevio.guoxue.net

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = AuthStore.token()
        if (token.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
