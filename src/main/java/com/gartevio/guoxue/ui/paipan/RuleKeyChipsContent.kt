/*
 * Lists each rule key from the source as a toggle row, with lines between rows, and checks a row
 * when its key is in the enabled set.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ColumnScope.RuleKeyChipsContent(
    g: RuleTagSource,
    enabled: Set<String>,
    blocked: MutableState<Boolean>,
) {
    // The divider goes before every row except the first, so n keys give n−1 lines.
    g.keys().forEachIndexed { i, k ->
        if (i > 0) DividerLine()
        // 规则键转为显示名称，未知的键原样显示
        val label = when (k) {
            "绝" -> "地支相绝"
            "三会" -> "三会局"
            "三合" -> "三合局"
            "六合" -> "地支六合"
            "半合" -> "地支半合"
            "拱合" -> "拱合局"
            "暗合" -> "地支暗合"
            "相克" -> "天干相克"
            "相冲" -> "天干相冲"
            "相刑" -> "地支相刑"
            "相合" -> "天干五合"
            "相害" -> "地支相害"
            "相破" -> "地支相破"
            "自刑" -> "地支自刑"
            "相冲地支" -> "地支相冲"
            else -> k
        }
        // remember(k) keeps one toggle callback per key across recompositions and rebuilds it only
        // when the key at that position changes; a refused change raises the blocked flag.
        ToggleRow(
            label,
            k in enabled,
            onToggle = remember(k) { { checked -> if (!PaipanSettings.trySet(k, checked)) blocked.value = true } },
        )
    }
}
