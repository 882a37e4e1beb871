/*
 * Caches successful BaziLunarYear loads by index; a hit returns a rebuilt BaziResp, and a miss
 * calls the loader.
 */
package com.gartevio.guoxue.data

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// 按 key 缓存加载成功的结果
object ItemCache {
    private val cache = mutableMapOf<Int, BaziLunarYear>()
    private val mutex = Mutex()

    suspend fun getOrLoad(
        index: Int,
        loader: suspend (Int) -> BaziResp<BaziLunarYear>
    ): BaziResp<BaziLunarYear> {
        mutex.withLock { cache[index]?.let { return BaziResp(code = 1, data = it, msg = "ok") } }

        // The loader runs outside the lock, so two concurrent misses may both load, and failed
        // results are never cached.
        val response = loader(index)
        val data = response.data
        if (!response.isSuccess || data == null) return response

        mutex.withLock { cache[index] = data }
        return response
    }
}
