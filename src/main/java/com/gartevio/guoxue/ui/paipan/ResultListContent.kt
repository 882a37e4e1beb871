/*
 * Supplies the body of a LazyColumn as a function value: one ResultRecordItem per BaziParams in
 * listState, followed by one footer item. Each record item gets the list state together with all
 * form states, names, nav and ctx. The footer gets a smaller set of states.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/** 历史记录列表：逐条记录项，末尾追加一个尾部项。 */
class ResultListContent(
    val listState: MutableState<List<BaziParams>>,
    val ctx: Context,
    val nav: NavActions,
    val modeState: MutableIntState,
    val nameState: MutableState<String>,
    val sexState: MutableIntState,
    val projectIdState: MutableIntState,
    val provState: MutableState<String>,
    val cityState: MutableState<String>,
    val birthState: MutableState<BaziBirthValue>,
    val archiveState: MutableState<Boolean>,
    val groupIdState: MutableState<Int>,
    val projectNameState: MutableState<String>,
    val groupNameState: MutableState<String>,
    val density: DensityScale,
) : (LazyListScope) -> Unit {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        // The list is read once, so every item comes from the same snapshot even if listState is
        // replaced while this block runs.
        val snap = listState.value
        // startTime serves as the lazy-list key, so it must be unique across records. LazyColumn
        // throws on duplicate keys, and a stable key keeps item state attached to the right
        // record.
        `$this$LazyColumn`.items(snap, key = { it.startTime }) { record ->
            ResultRecordItem(
                record, ctx, nav, listState, modeState, nameState, sexState, projectIdState,
                provState, cityState, birthState, archiveState, groupIdState, projectNameState, groupNameState,
            )
        }
        // The footer is added after the records, so it is present even when the list is empty.
        `$this$LazyColumn`.item {
            ResultListFooter(density, nameState, groupIdState, listState, birthState, modeState)
        }
    }
}
