/*
 * Reads the JSON code field of each response and triggers a global logout when it is 401.
 */
package com.gartevio.guoxue.net

import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Response

/** 若响应 code=401，发射全局登出事件。 */
class UnauthorizedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        runCatching {
            // peekBody reads at most 4096 bytes without consuming the body. A body that is not
            // JSON, or is cut off, throws, and runCatching ignores the error.
            val code = JsonParser.parseString(response.peekBody(PEEK_BYTES).string()).asJsonObject["code"]?.asInt
            if (code == 401) LogoutEvents.emitLogout()
        }
        return response
    }

    private companion object {
        const val PEEK_BYTES = 4096L
    }
}
