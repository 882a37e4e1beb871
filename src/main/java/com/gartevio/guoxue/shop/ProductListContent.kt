/*
 * Fills a lazy list with a single CheckoutPageItem, passing through every state object and timing
 * value captured at construction. The list adds no logic of its own, so the item's behaviour lives
 * entirely in CheckoutPageItem.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * The states are held by reference, so writes made inside CheckoutPageItem reach every other
 * reader of the same state objects.
 */
class ProductListContent(
    private val nav: NavActions,
    private val cartState: MutableState<Any?>,
    private val listState: SnapshotStateList<Any?>,
    private val checkedState: MutableState<Any?>,
    private val selectedAddress: MutableState<Any?>,
    private val couponState: MutableState<Any?>,
    private val startTime: Long,
    private val dialogState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val endTime: Long,
    private val elapsedTime: Long,
    private val totalTime: Long
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Named arguments keep the four Long timing values in their intended slots, since the
        // compiler cannot catch a swap between them.
        scope.item { CheckoutPageItem(nav = nav, cart = cartState, listState = listState, checkedState = checkedState, selectedAddress = selectedAddress, couponState = couponState, startTime = startTime, dialogState = dialogState, loadingState = loadingState, errorState = errorState, endTime = endTime, elapsedTime = elapsedTime, totalTime = totalTime) }
    }
}
