/*
 * Applies a new quantity to one cart line. A positive count patches the matching entry in the
 * observable list first, so the UI updates at once, and then sends the number to the server. Zero
 * or less removes the line on the server and reloads the whole cart.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class SetCartItemNumCoroutine(
    private val count: Int,
    private val repo: MallRepository,
    private val item: MallCartItem,
    private val items: SnapshotStateList<MallCartItem>,
    private val scope: CoroutineScope,
    private val selected: SnapshotStateList<Int>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
            if (count > 0) {
                val idx = items.indexOfFirst { it.cartId == item.cartId }
                if (idx >= 0) {
                    // The subtotal is recomputed as price times count with two decimals; for
                    // example, price 12.5 and count 3 give "37.50".
                    val u = item.copy(num = count, subtotal = String.format("%.2f", item.price * count))
                    items[idx] = u
                }
                repo.updateCartNum(item.cartId, count)
            } else {
                repo.removeCart(item.cartId.toString())
                loadCart(scope, ShopRepository(), items, selected, loading, error)
            }
        }
}
