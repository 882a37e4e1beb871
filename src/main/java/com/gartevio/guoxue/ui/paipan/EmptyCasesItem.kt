/*
 * Picks the empty-state message for the case list and shows it as a centered title.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CaseFilter

/** 案例列表空态 */
@Composable
fun LazyItemScope.EmptyCasesItem(
    topTab: MutableIntState,
    keyword: MutableState<String>,
    filter: MutableState<CaseFilter>,
) {
    // Checks run in order: tab 1 wins first, then an active keyword or non-default filter. For
    // example, tab 0 with keyword "张" gives the no-match text.
    val text = if (topTab.intValue == 1) "还没有写过断语的案例"
    else if (keyword.value.isNotEmpty() || !filter.value.isDefault())
        "没有符合条件的案例"
    else {
        "案例本还是空的,排一盘并勾选「存档」就会出现在这里"
    }
    CenteredTitle(text)
}
