/*
 * Packs many small one-argument lambdas into one class, with kind choosing the body at invoke
 * time. Each branch casts its argument to the type it expects, so an argument of the wrong type
 * throws ClassCastException. The bodies return list keys and grid spans, draw, give an effect
 * result or navigate.
 */
package app.compose.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import com.gartevio.guoxue.data.BaziColumn
import com.gartevio.guoxue.data.BaziShenshaMeta
import com.gartevio.guoxue.data.ClassScheduleLive
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.shop.GoodComment
import com.gartevio.guoxue.shop.ShopProductCard
import com.gartevio.guoxue.ui.home.drawTrayDividers
import com.gartevio.guoxue.ui.learn.PlayerControls
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.ProColumn

class SelectorLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        1 -> {
            val meta = p1 as BaziShenshaMeta
            "${meta.name}|${meta.pillar}"
        }
        // Formats one byte as two lowercase hex digits; negative bytes wrap to their unsigned
        // value, so -1 gives ff.
        2 -> "%02x".format(p1 as Byte)
        3 -> {
            val comment = p1 as GoodComment
            comment.userId + comment.createdAt + comment.content.hashCode()
        }
        4 -> (p1 as ShopProductCard).id
        5 -> {
            // Diagonal stripes across the whole area.
            val scope = p1 as DrawScope
            // Each stripe runs from (x, height) to (x + height, 0), so starting at minus the
            // height lets the first stripe reach the left edge. For example, width 36 and height
            // 10 draw stripes at x = -10, 8 and 26.
            var x = -scope.size.height
            while (x < scope.size.width) {
                scope.drawLine(
                    Color(0x1F000000),
                    Offset(x, scope.size.height),
                    Offset(scope.size.height + x, 0.0f),
                    strokeWidth = 7.0f,
                )
                x += 18.0f
            }
            Unit
        }
        6 -> "live${(p1 as ClassScheduleLive).id}"
        // Negates the number; Int.MIN_VALUE overflows back to itself.
        7 -> -(p1 as Int)
        8 -> with(p1 as DisposableEffectScope) {
            // Sets the screen visible when the effect enters composition; DisposableEffect
            // requires the onDispose result, which does nothing here.
            NotifyCenter.setScreenVisible(true)
            onDispose {}
        }
        9 -> "t${(p1 as TeacherItem).id}"
        10 -> {
            (p1 as NavActions).navigate(NavDestination.Search)
            Unit
        }
        11 -> drawTrayDividers(p1 as DrawScope)
        12 -> {
            p1 as PlayerControls
            Unit
        }
        13 -> "learn_task_${(p1 as CatalogTask).id}"
        14 -> {
            p1 as BaziColumn
            Unit
        }
        15 -> (p1 as MyCourseItem).id
        // A null id becomes an empty string.
        16 -> (p1 as WxRemindInfo).id ?: ""
        17 -> {
            val column = p1 as ProColumn
            // Drops the first character, so "ab" gives "b"; text of length 0 or 1 gives an empty
            // string.
            if (column.text.length > 1) column.text.drop(1) else ""
        }
        18 -> (p1 as Notice).id
        19 -> (p1 as ClassroomItem).id
        // The item spans every column of its grid line.
        20 -> with(p1 as LazyGridItemSpanScope) { GridItemSpan(maxLineSpan) }
        else -> (p1 as OrderItem).id
    }
}
