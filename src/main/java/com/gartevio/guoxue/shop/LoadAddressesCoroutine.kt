/*
 * Suspending lambda for one address. It runs a retried repository call with the address id, then
 * reloads the shared list together with its loading and error flags.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 对该地址执行仓库操作后，重新加载地址列表。
 */
class LoadAddressesCoroutine(
    private val repo: MallRepository,
    private val a: MallAddress,
    private val scope: CoroutineScope,
    private val list: SnapshotStateList<MallAddress>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val id = a.id
        repo.callWithRetry { mallAddressDefault(repo, id) }
        // Passes the captured scope rather than the coroutineScope argument, and starts only after
        // callWithRetry has returned.
        loadAddresses(scope, repo, list, loading, error)
    }
}
