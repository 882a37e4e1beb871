/*
 * Wraps a download-index lookup as a suspend function object that takes a CoroutineScope, so it
 * can be passed as such a lambda.
 */
package com.gartevio.guoxue.offline

import kotlinx.coroutines.CoroutineScope

// Looks up the stored entry for the key; a failed lookup yields null.
class LocalPlayableSuspendLambda(private val key: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        runCatching {
            OfflineEngine.downloadManager.downloadIndex.getDownload(key)
        }.getOrNull()
}
