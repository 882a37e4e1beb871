/*
 * Acts as a function value for a LazyVerticalGrid's content. On invoke it adds one ShichenGridItem
 * cell per shichenRanges entry.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.DensityScale

// LazyVerticalGrid 内容：按时辰列表逐格渲染
class BaziGridContent(val d: DensityScale, val fe: Color, val ysm: MutableState<*>) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val list = shichenRanges
        // d, fe and ysm pass unchanged to every cell.
        scope.items(list) { item -> ShichenGridItem(item, d, fe, ysm) }
    }
}
