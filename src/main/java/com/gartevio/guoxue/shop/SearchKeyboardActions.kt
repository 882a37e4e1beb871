/*
 * Keyboard action handler for the search field. When the action fires, it reads the current
 * keyword and passes it to performSearch. The page, sort, filter, loading, error, result, items
 * and selection states go with it, along with the request counter, cacheKey and the coroutine
 * scope.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements (KeyboardActionScope) -> Unit, so an instance can be passed directly as an IME
 * action; it keeps no state beyond the references it forwards.
 */
class SearchKeyboardActions(
    private val viewModel: A0.R1_2,
    private val pageState: MutableIntState,
    private val sortState: MutableIntState,
    private val filterState: MutableIntState,
    private val keyword: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean?>,
    private val resultState: MutableState<Map<String, SnapshotStateList<Any?>>?>,
    private val itemsState: MutableState<List<GoodsItem?>?>,
    private val selectionState: MutableState<ListingType?>,
    private val cacheKey: ShopRepository,
    private val requestCounter: AtomicInteger,
    private val scope: CoroutineScope,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(actionScope: KeyboardActionScope) {
        // The keyword is read when the key is pressed, so the search uses the field's text at that
        // moment.
        val kw = keyword.value
        performSearch(viewModel, scope, keyword, loadingState, pageState, requestCounter, cacheKey, errorState, resultState, itemsState, selectionState, sortState, filterState, kw)
    }
}
