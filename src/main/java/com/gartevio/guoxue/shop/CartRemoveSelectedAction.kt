/*
 * Removes the checked cart items on the server, then reloads the cart. With nothing selected it
 * only shows a toast. Otherwise the selected ids go out as one comma-joined string, so [3, 7]
 * becomes "3,7", and loadCart runs whatever the removal response was.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

suspend fun CartRemoveSelectedAction(
    selected: SnapshotStateList<Int>,
    ctx: Context,
    repo: ShopRepository,
    scope: CoroutineScope,
    items: SnapshotStateList<MallCartItem>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>
) {
    if (selected.isEmpty()) {
        StatusViews.showToast(ctx, "请选择要删除的商品")
        return
    }
    val ids = selected.joinToString(",")
    repo.callWithRetry { repo.mallCartRemove(ids) }
    loadCart(scope, repo, items, selected, loading, error)
}
