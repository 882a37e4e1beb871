/*
 * Renders a row of four result-type tabs, each labelled with its hit count, and stores the index
 * of the tapped tab in shared state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.SearchAllData
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

internal class SearchTabsItem(private val total: androidx.compose.runtime.MutableState<Int>, private val allResult: androidx.compose.runtime.MutableState<SearchAllData?>, private val resultTab: androidx.compose.runtime.MutableState<Int>) {
    /**
     * The first count comes from total, and the other three from the articles, goods and teachers
     * totals in allResult. Each falls back to 0 while allResult or that section is null. Selection
     * is by list position: with resultTab at 2, the third label is drawn bold in the primary
     * colour and the others normal.
     */
    @Composable
    fun LazyItemScope.Content() { val tabs = listOf("课程 ${total.value}", "资讯 ${allResult.value?.articles?.total ?: 0}", "好物 ${allResult.value?.goods?.total ?: 0}", "老师 ${allResult.value?.teachers?.total ?: 0}"); Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) { tabs.forEachIndexed { index, tab -> val selected = resultTab.value == index; Text(tab, modifier = Modifier.clickable { resultTab.value = index }, color = if (selected) ColorPalette.primary else ColorPalette.textSecondary, fontSize = 14.5.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal, fontFamily = AppTypography.serifFamily) } } }
}
