/*
 * Adds the book list from dayRecords to a LazyList as a single items block. Keys and content types
 * are derived from the list, and each item's content receives showAll, the selected index, the
 * list state and the selected-index state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziClassics
import com.gartevio.guoxue.ui.discover.ItemTransformLambda
import kotlin.jvm.functions.Function1

class DayListLazyRowBuilder constructor(
    val dayRecords: BaziClassics,
    val showAll: Boolean,
    val selectedIndex: Int,
    val listState: O.m0_2,
    val selectedState: MutableState<Int?>,
) : Function1<LazyListScope, kotlin.Unit> {


    override fun invoke(scope: LazyListScope) {
        val list = dayRecords.getBooks()
        val itemTransform = ItemTransformLambda(1)
        val size = list.size
        val keyProvider = ItemKeyProvider(itemTransform, list)
        val typeProvider = ItemTypeProvider(list)
        val content = ItemContent(
            list, showAll, selectedIndex, listState, selectedState
        )
        // The list size is read once per invocation, so an empty list adds no items.
        scope.items(size, keyProvider, typeProvider, W.a_2(-1091073711, content, true))
        return
    }
}
