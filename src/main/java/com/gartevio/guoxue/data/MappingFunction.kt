/*
 * Packs many small one-argument lambdas into one Function1 class selected by an integer kind. Each
 * branch casts its input to the type it expects, then returns a key, label or formatted value, or
 * performs a side effect and returns Unit. Passing the wrong input type for the chosen kind throws
 * ClassCastException.
 */
package com.gartevio.guoxue.data

import android.webkit.WebView
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.gartevio.guoxue.net.ResultMapper
import com.gartevio.guoxue.offline.OfflineEntry
import com.gartevio.guoxue.shop.MallCartItem
import com.gartevio.guoxue.shop.ShopProductCard
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.PaipanFlagCache
import com.gartevio.guoxue.ui.paipan.ProColumn
import com.gartevio.guoxue.ui.theme.ColorPalette

class MappingFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // Formats a byte as two lowercase hex digits; a negative byte prints as its unsigned
        // value, so -1 gives ff.
        0 -> "%02x".format(input as Byte)
        1 -> "  #" + (input as String)
        2 -> {
            // 绘制叉号：两条对角线
            val scope = input as DrawScope
            // Lays the cross on an 18-unit grid of the shorter side: for a 36px box, unit is 2,
            // both lines run from 6 to 30 and the stroke is 3.2.
            val unit = scope.size.minDimension / 18f
            val near = 3 * unit
            val far = 15 * unit
            val stroke = unit * 1.6f
            scope.drawLine(ColorPalette.closeIcon, Offset(near, near), Offset(far, far), stroke, StrokeCap.Round)
            scope.drawLine(ColorPalette.closeIcon, Offset(far, near), Offset(near, far), stroke, StrokeCap.Round)
            Unit
        }
        3 -> (input as OfflineEntry).key
        4 -> (input as ShopProductCard).id
        5 -> "%02x".format(input as Byte)
        6 -> (input as MallCartItem).id
        7 -> {
            val pair = input as List<*>
            // Each element is turned into text by ResultMapper(6) and the results are joined with
            // hyphens.
            pair.joinToString("-", transform = ResultMapper(6) as (Any?) -> CharSequence)
        }
        8 -> (input as CourseItem).id
        9 -> "t" + (input as TopicItem).id
        10 -> "hw_item_" + (input as HomeworkItem).homework.id
        11 -> Unit
        12 -> {
            (input as NavActions).navigate(NavDestination.Home)
            Unit
        }
        13 -> (input as CategoryItem).id
        14 -> {
            input as Long
            Unit
        }
        15 -> (input as ScheduleItem).entry.id
        16 -> (input as VideoItem).title ?: ""
        17 -> PaipanFlagCache.lookup(input as String)
        18 -> (input as ProColumn).name.take(1)
        19 -> (input as ChatItem).id
        // Makes the grid item span the full width of its row.
        20 -> GridItemSpan((input as LazyGridItemSpanScope).maxLineSpan)
        else -> {
            // 释放内嵌 WebView
            val view = input as WebView
            view.stopLoading()
            view.destroy()
            Unit
        }
    }
}
