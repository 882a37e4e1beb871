/*
 * The one setting that points the app at another backend: when the system property
 * `guoxue.backend` holds a base URL (e.g. http://127.0.0.1:8091), a request to any `*.example`
 * host goes to that scheme, host and port instead, keeping its path and query, and carries the
 * host it was meant for in the header X-Gx-Host. Unset, requests pass on unchanged.
 */
package com.gartevio.guoxue.net

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

object BackendOverride : Interceptor {
    const val PROPERTY = "guoxue.backend"
    const val HOST_HEADER = "X-Gx-Host"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()
        val url = request.url
        if (target == null || !url.host.endsWith(".example")) return chain.proceed(request)
        val rewritten = url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(
            request.newBuilder()
                .url(rewritten)
                .header(HOST_HEADER, url.host)
                .build()
        )
    }
}
