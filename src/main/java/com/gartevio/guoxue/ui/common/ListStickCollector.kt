/*
 * On each emission, ignores the emitted value and recomputes the stick flag from listState's
 * visible items and total count.
 */
package com.gartevio.guoxue.ui.common

import O.p0_2
import w.A_2

class ListStickCollector(private val listState: A_2, private val stickDelegate: p0_2<Boolean>) : n4.e_2<Boolean> {
    override suspend fun j(value: Boolean) {
        val state = listState.j()
        val lastVisible = state.j().lastOrNull()
        // With no visible items, lastIndex is -1, so a non-empty list counts as not stuck.
        val lastIndex = lastVisible?.index ?: -1
        val total = state.k()
        // 列表为空或最后一项已可见时视为贴底
        stickDelegate.value = total <= 0 || lastIndex >= total - 1
    }
}
