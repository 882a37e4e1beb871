/*
 * Follows the same pattern as SelectorLambda: kind picks one of many small bodies, and each casts
 * its argument, throwing ClassCastException on a mismatch. The bodies produce list keys and query
 * parameters, set graphics-layer options, build a configured WebView, give a grid span, navigate
 * and draw an icon.
 */
package app.compose.ui

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import coil.compose.AsyncImagePainter
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.CertItem
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.CourseSnapshot
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import java.net.URLEncoder

class ConverterLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> p1 as AsyncImagePainter.State
        1 -> {
            // Builds one query parameter; only the value is URL-encoded as UTF-8, so (q, "a b")
            // gives q=a+b and the key passes through as it is.
            val (key, value) = p1 as Map.Entry<String, String>
            key + "=" + URLEncoder.encode(value, "UTF-8")
        }
        2 -> {
            val (key, value) = p1 as Pair<String, String>
            key + "=" + URLEncoder.encode(value, "UTF-8")
        }
        3 -> {
            (p1 as GraphicsLayerScope).rotationZ = -4.0f
            Unit
        }
        4 -> {
            val context = p1 as Context
            // Each call creates a new WebView with JavaScript off, no scroll bars and a
            // transparent background.
            WebView(context).apply {
                settings.javaScriptEnabled = false
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = false
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                setBackgroundColor(0)
            }
        }
        5 -> (p1 as ClassroomItem).id
        6 -> "c${(p1 as CourseListItem).id}"
        // Negates the number; Int.MIN_VALUE stays itself.
        7 -> -(p1 as Int)
        8 -> {
            // An X spanning the middle of a 24-unit grid.
            val scope = p1 as DrawScope
            // Coordinates are in units of a 24th of the width. For width 48 a unit is 2, so both
            // strokes run between 12 and 36 on each axis with a stroke width of 3.6.
            val unit = scope.size.width / 24.0f
            val color = ColorPalette.iconTint
            val near = 6 * unit
            val start = Offset(near, near)
            val far = 18 * unit
            val end = Offset(far, far)
            val strokeWidth = unit * 1.8f
            // Round caps extend past each endpoint by half the stroke width.
            scope.drawLine(color, start, end, strokeWidth, StrokeCap.Round)
            scope.drawLine(ColorPalette.iconTint, Offset(far, near), Offset(near, far), strokeWidth, StrokeCap.Round)
            Unit
        }
        9 -> (p1 as CourseSnapshot).id
        10 -> (p1 as CourseSnapshot).id
        11 -> {
            (p1 as NavActions).navigate(NavDestination.Messages)
            Unit
        }
        12 -> "learn_task_${(p1 as CatalogTask).id}"
        13 -> (p1 as CertItem).id
        14 -> {
            (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        // Spans the full grid line.
        15 -> with(p1 as LazyGridItemSpanScope) { GridItemSpan(maxLineSpan) }
        16 -> (p1 as ChatMessage2).id
        17 -> (p1 as NoteItem).id
        else -> (p1 as QaPost).id
    }
}
