/*
 * Holds Compose-observable selection state for caching a single target with its options, or a
 * batch of targets, plus the callbacks that start requests.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// Observable state for choosing what to cache, alone or as a batch.
class OfflineSelectionState {
    var single: Pair<CacheTarget, List<OfflineOption>>? by mutableStateOf(null)
    var pendingStart: (() -> Unit)? by mutableStateOf(null)
    var batch: List<CacheTarget>? by mutableStateOf(null)
    /**
     * This must be assigned before sendRequest is called, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onRequest: (CacheTarget) -> Unit
    @JvmField
    var onBatch: ((List<CacheTarget>) -> Unit)? = null
    fun sendRequest(t: CacheTarget) = onRequest(t)
    /**
     * Only the observable fields are reset; onRequest and onBatch are kept.
     */
    fun clear() { single = null; pendingStart = null; batch = null }
}
