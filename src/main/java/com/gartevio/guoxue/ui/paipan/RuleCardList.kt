/*
 * Lays out rule items in a single column. Each row shows read(key) as its current state and
 * reports changes through onToggle together with the item's key.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.DensityScale

/** 排法参数卡(单列):逐条列出规则项,条目之间画 hairline 分隔。 */
@Composable
fun ColumnScope.RuleCardList(
    items: List<PaipanSpecs.RuleItem>,
    scale: DensityScale,
    read: (String) -> Boolean,
    onToggle: (String, Boolean) -> Unit,
) {
    // A scaled 1-dp line goes before every item except the first, so n items get n-1 separators.
    items.forEachIndexed { idx, it ->
        if (idx > 0) {
            Box(
                Modifier.fillMaxWidth()
                    .height(scale.dp(1))
                    .background(PaipanColors.rowLine),
            )
        }
        // The lambda is remembered per onToggle and item, so the row receives the same lambda
        // across recompositions.
        SwitchRow(it.title, it.desc, read(it.key), remember(onToggle, it) {
            { v: Boolean ->
                onToggle(it.key, v)
            }
        })
    }
}
