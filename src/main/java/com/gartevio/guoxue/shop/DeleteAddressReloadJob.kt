/*
 * Deletes an address with retries and, on success, toasts and reloads the address list into the
 * given state holders instead of leaving the screen; a failure only shows a toast.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.shop.StatusViews.showToast
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

suspend fun deleteAddressReloadJob(
    repo: MallRepository,
    edit: MallAddress,
    ctx: Context,
    scope: CoroutineScope,
    list: SnapshotStateList<MallAddress>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>
) {
    val r = repo.callWithRetry { repo.api.deleteAddress(edit.id) }
    if (r.isSuccess) {
        showToast(ctx, "已删除")
        loadAddresses(scope, repo, list, loading, error)
    } else showToast(ctx, "删除失败")
}
