/*
 * Reloads the cart into Compose state with a retried request. It sets the loading and error flags
 * around the request and drops any selections whose cart entries are gone.
 */
package com.gartevio.guoxue.shop

internal suspend fun cartReloadCoroutine(
    repo: com.gartevio.guoxue.shop.ShopRepository,
    items: androidx.compose.runtime.snapshots.SnapshotStateList<com.gartevio.guoxue.shop.MallCartItem>,
    selected: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<Boolean>,
) {
    loading.value = true
    error.value = false
    val r = repo.callWithRetry { it.mallCart() }
    if (r.isSuccess && r.data != null) {
        // Clearing before adding replaces the list rather than appending to it, so repeated
        // reloads never duplicate entries.
        items.clear()
        items.addAll(r.data!!.list)
        // Drop selections whose cart entry is gone after the reload
        val ids = items.map { it.cartId }
        selected.retainAll(ids.toSet())
    } else {
        // On failure the old items and selections are left as they were.
        error.value = true
    }
    loading.value = false
}
