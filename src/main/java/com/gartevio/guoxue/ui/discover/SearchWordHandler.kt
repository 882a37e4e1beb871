/*
 * Turns a chosen search word into a new search. Each call stores the word in keyword, then hands
 * the same repository, state holders, request counter and scope to performSearch. Because the
 * class implements (String) -> Unit, one instance can be passed wherever a callback that takes a
 * word is expected.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope

class SearchWordHandler(
    private val repository: A0.R1_2,
    private val keyword: MutableState<String>,
    private val items: MutableState<List<Any>>,
    private val loading: MutableState<Boolean>,
    private val hasMore: MutableState<Boolean>,
    private val selected: MutableState<Boolean>,
    private val filter: MutableState<String?>,
    private val sortOrder: MutableState<Int>,
    private val tabIndex: MutableState<Int>,
    private val scrollPosition: MutableState<Int>,
    private val expanded: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
    private val dialogOpen: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val requestCounter: AtomicInteger,
    private val scope: CoroutineScope,
) : (String) -> Unit {
    override fun invoke(word: String) {
        // This must come before performSearch. That call receives this same keyword state object,
        // so any read of it there sees the new word and not the previous one.
        keyword.value = word
        performSearch(
            repository,
            keyword,
            items,
            loading,
            hasMore,
            selected,
            filter,
            sortOrder,
            tabIndex,
            scrollPosition,
            expanded,
            visible,
            dialogOpen,
            loaded,
            requestCounter,
            scope
        )
    }
}
