/*
 * Acts as a lazy factory: each invoke switches on kind to build an API interface, an HTTP client,
 * an offline cache object or a plain default value, so one class backs many providers that differ
 * only by number.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.dianji.DianjiNetwork
import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiClient3
import com.gartevio.guoxue.net.AppIdInterceptor
import com.gartevio.guoxue.net.AuthInterceptor
import com.gartevio.guoxue.net.BackendOverride
import com.gartevio.guoxue.net.ContentApi
import com.gartevio.guoxue.net.DiscoverApi
import com.gartevio.guoxue.net.UnauthorizedInterceptor
import com.gartevio.guoxue.offline.OfflineEngine
import com.gartevio.guoxue.ui.nav.LayoutMode
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import okhttp3.OkHttpClient
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 按 kind 返回对应的单例或默认值(接口实例、HTTP 客户端、离线缓存等).
 */
class SingletonProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ApiClient3.createApi()
            1 -> ApiClient2.create2(ContentApi::class.java)
            2 -> ApiClient2.create2(DiscoverApi::class.java)
            3 -> ApiClient2.create2(WechatApi::class.java)
            // Kind 4 adds the app-id, request, auth and unauthorized interceptors in that order,
            // then applies 15 and 20 second connect and read timeouts; kind 5 applies the same
            // timeouts with no interceptors.
            4 -> {
                val builder = OkHttpClient.Builder()
                builder.addInterceptor(AppIdInterceptor())
                builder.addInterceptor(DianjiNetwork.RequestInterceptor())
                builder.addInterceptor(AuthInterceptor())
                builder.addInterceptor(UnauthorizedInterceptor())
                builder.addInterceptor(BackendOverride)
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(15L, unit)
                builder.readTimeout(20L, unit)
                builder.build()
            }
            5 -> {
                val builder = OkHttpClient.Builder()
                builder.addInterceptor(BackendOverride)
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(15L, unit)
                builder.readTimeout(20L, unit)
                builder.build()
            }
            6 -> {
                // The offline directory is deleted only when keyInfo.b is set and the directory
                // exists; the cache object is built either way.
                if (OfflineEngine.keyInfo.b && OfflineEngine.offlineDir.exists()) {
                    OfflineEngine.offlineDir.deleteRecursively()
                }
                SimpleCache(OfflineEngine.offlineDir, NoOpCacheEvictor(), OfflineEngine.database)
            }
            // Each call yields a new random id.
            7 -> UUID.randomUUID().toString()
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> LayoutMode.PHONE
            // Clears the banner as a side effect, then returns Unit like kinds 8 to 10.
            12 -> { NotifyCenter.clearBanner(); Unit }
            13 -> error("LocalPlayerFullscreen 未提供:必须在 GxNavHost 内使用")
            else -> Unit
        }
    }
}
