/*
 * Caches the member's mine record for the whole process. fetchMine serves the cached value while
 * it is under sixty seconds old and otherwise fetches again. invalidate forces the next call to
 * fetch, and clear also forgets the value. Both bump version so Compose readers recompose.
 */
package com.gartevio.guoxue.data

import androidx.compose.runtime.mutableIntStateOf
import com.gartevio.guoxue.net.AuthStore

/**
 * 用户信息（mine）的进程级缓存，带 60s TTL。
 */
object MineCache {
    @Volatile
    private var mine: MemberMine? = null
    @Volatile
    private var loaded = false
    @Volatile
    private var fetchedAt: Long = 0L
    /** 缓存被清空或失效时 +1，让 Compose 订阅者重组。 */
    val version = mutableIntStateOf(0)

    const val TTL_MS = 60_000L

    val mineKey: String? get() = mine?.level
    val isLoaded: Boolean get() = loaded

    /**
     * 拿 mine，缓存未过期直接命中；过期或 [force] 时重发请求。
     * 不登录直接返回 null（不发请求）。
     */
    /** 是否已登录（同 [AuthStore.isLoggedIn]）。 */
    val isLoggedIn: Boolean get() = AuthStore.isLoggedIn

    suspend fun fetchMine(force: Boolean): MemberMine? {
        val now = System.currentTimeMillis()
        // Example: if the record was fetched at 1000 ms, a call at 50000 ms is a cache hit, and a
        // call at 61000 ms fetches again.
        if (!force && loaded && now - fetchedAt < TTL_MS) return mine
        // When logged out, the null result is marked loaded and timestamped, so repeat calls
        // within the TTL return it without checking again.
        if (!AuthStore.isLoggedIn) {
            mine = null
            loaded = true
            fetchedAt = now
            return null
        }
        val r = MemberRepo.safeCall(MineMemberCoroutine())
        when {
            r.isSuccess -> {
                mine = r.data
                fetchedAt = now
            }
            r.isUnauthorized -> {
                // 401：清掉缓存的 mine
                mine = null
                fetchedAt = now
            }
            else -> { /* 其它失败不覆盖已有缓存 */ }
        }
        loaded = true
        return mine
    }

    /** 让下一次 [fetchMine] 不再命中缓存 */
    fun invalidate() {
        fetchedAt = 0L
        version.intValue++
    }

    /** 全清缓存。 */
    fun clear() {
        mine = null
        loaded = false
        fetchedAt = 0L
        version.intValue++
    }
}
