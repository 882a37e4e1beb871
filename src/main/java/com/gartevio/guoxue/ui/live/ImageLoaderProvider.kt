/*
 * Lazily builds one process-wide Coil ImageLoader and hands out that same instance afterwards.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import android.os.Build
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder

/** Shared Coil loader: registers the ImageDecoder-based decoder only on API ≥ 28.
 *  共享 Coil 加载器（API 28 及以上注册 ImageDecoder 解码器）。 */
object ImageLoaderProvider {
    @Volatile private var loader: ImageLoader? = null
    fun getImageLoader(ctx: Context): ImageLoader {
        // This fast path skips locking once the loader exists, and @Volatile makes a finished
        // build visible to other threads.
        loader?.let { return it }
        synchronized(this) {
            // The null re-check under the lock stops two racing callers from building twice. Only
            // the first caller's application context is used.
            return loader ?: ImageLoader.Builder(ctx.applicationContext).components {
                if (Build.VERSION.SDK_INT >= 28) add(ImageDecoderDecoder.Factory())
            }.build().also { loader = it }
        }
    }
}
