/*
 * Starts the download of one cache target and reports the outcome to the user in a short toast.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import android.widget.Toast

internal suspend fun StartOneCoroutine(
    t: CacheTarget,
    quality: String,
    meta: OfflineEngine.OfflineMeta,
    context: Context,
) {
    // The target's own title replaces the one in meta. A non-null result becomes the toast text,
    // and null shows the added-to-cache message instead.
    val s = OfflineEngine.startDownload(t.kind, t.id, quality, meta.copy(title = t.title))
    Toast.makeText(
        context,
        s ?: "已加入缓存，可在「学习 → 我的缓存」查看",
        Toast.LENGTH_SHORT,
    ).show()
}
