/*
 * Reloads addresses through the repository's retrying call. On success it replaces the list, and
 * on failure it sets the error flag. loading stays true for the whole call.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

internal class AddressReloadCoroutine(
    private val repo: MallRepository,
    private val list: SnapshotStateList<MallAddress>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        error.value = false
        val result = repo.callWithRetry { MallAddressListCoroutine(repo) }
        if (result.isSuccess) {
            // The list is cleared only on success, so after a failure the old entries remain next
            // to the error flag. A null data payload empties the list.
            list.clear()
            val data = result.data ?: emptyList()
            // sortedWith is stable, so entries with the same isDefault value keep the order the
            // server returned.
            list.addAll(data.sortedWith(DescendingComparator()))
        } else error.value = true
        loading.value = false
    }
}
