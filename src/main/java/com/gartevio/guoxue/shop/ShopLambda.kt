/*
 * Dispatches one single-argument callback by kind, with scale holding whatever the chosen branch
 * captured; each branch casts scale and the argument to its own expected types.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.learn.CaptureState
import com.gartevio.guoxue.ui.learn.drawStateIcon
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.showToast
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlin.math.roundToInt

/** 按 kind 分派的单参数回调，scale 为各分支捕获的对象。 */
class ShopLambda(
    val kind: Int,
    val scale: Any?,
) : (Any?) -> Any? {
    /**
     * Kinds outside 0 to 5 fall to the last branch, which stores the Int argument in a
     * MutableIntState; mismatched types throw ClassCastException.
     */
    override fun invoke(dp: Any?): Any? =
        when (kind) {
            // Ignores the argument and rounds the State's current value, so 12.6 gives
            // IntOffset(13, 0).
            0 -> IntOffset(((scale as State<*>).value as Number).toFloat().roundToInt(), 0)
            // Renders the captured HTML string in the WebView against a fixed base URL.
            1 -> {
                (dp as WebView).loadDataWithBaseURL("https://www.shop.example", scale as String, "text/html", "utf-8", null)
                Unit
            }
            2 -> {
                val task = dp as CatalogTask
                (scale as NavActions).navigate(NavDestination.TaskDetail(task.id, task.title))
                Unit
            }
            3 -> (dp as DrawScope).drawStateIcon(scale as CaptureState)
            4 -> (scale as DensityScale).dp(dp as Float)
            5 -> { showToast(scale as Context, dp as String); Unit }
            else -> { (scale as MutableIntState).intValue = dp as Int; Unit }
        }
}
