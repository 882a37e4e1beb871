/*
 * One Function1 that does one of six unrelated jobs, chosen by the type code fixed at
 * construction. In each job, delegate and delegate2 are cast to whatever that job needs. Codes 0,
 * 2 and 4 add entries to a LazyListScope, code 1 stores a float and passes it to the ExoPlayer,
 * and code 3 recolours the status bar. Any other code treats the argument as a Throwable. If a
 * code is paired with delegates of the wrong types, the cast throws ClassCastException.
 */
package com.gartevio.guoxue.shop

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.ParamMapLambda
import com.gartevio.guoxue.ui.course.CourseMapperLambda
import com.gartevio.guoxue.ui.live.CourseItemContentLambda
import com.gartevio.guoxue.ui.live.CourseItemContentTypeLambda
import com.gartevio.guoxue.ui.live.CourseItemKeyLambda
import com.gartevio.guoxue.ui.live.NullTypeFunction
import com.gartevio.guoxue.ui.live.StatusBarRestorer
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.study.StudyItemContentLambda
import com.gartevio.guoxue.ui.study.StudyItemContentTypeLambda
import com.gartevio.guoxue.ui.study.StudyItemKeyLambda
import com.gartevio.guoxue.ui.study.StudyNullTypeFunction
import com.gartevio.guoxue.ui.theme.DensityScale

internal class ShopDispatchLambda2(private val delegate: Any?, private val type: Int, private val delegate2: Any?) :
    Function1<Any?, Any?> {
    /**
     * Every branch returns Unit except code 3, which returns a StatusBarRestorer.
     */
    override fun invoke(p: Any?) = when (type) {
        0 -> {
            p as LazyListScope
            // A single item is added with a null key and a null content type; its content shows
            // delegate as a MallOrderDetail, with delegate2 as the NavActions.
            p.item(
                null,
                null,
                W.a_2(-1851949974, OrderDetailItem(delegate as MallOrderDetail, delegate2 as NavActions), true)
            )
            Unit
        }

        1 -> {
            // p must be a boxed Float; the same value is written to the state and passed to the
            // player.
            val floatValue = (p as Float).toFloat()
            (delegate2 as MutableState<Float>).value = floatValue
            (delegate as ExoPlayer).l0(floatValue)
            Unit
        }

        2 -> {
            p as LazyListScope
            // The item count is the list size, and keys come from CourseItemKeyLambda with
            // CourseMapperLambda(9), so every item reads the same list held in delegate.
            p.items(
                (delegate as List<*>).size,
                CourseItemKeyLambda(
                    CourseMapperLambda(9),
                    delegate
                ),
                CourseItemContentTypeLambda(NullTypeFunction, delegate),
                W.a_2(
                    -632812321,
                    CourseItemContentLambda(delegate, delegate2 as DensityScale),
                    true
                )
            )
            Unit
        }

        3 -> {
            p as DisposableEffectScope
            val view = delegate as View
            // If the view's context is not an Activity, window and window2 stay null, so no colour
            // is changed and the restorer gets nulls.
            val activity = view.context as? Activity
            val window = activity?.window
            val window2 = if (window != null) WindowInsetsControllerCompat(window, view) else null
            // The current colour is read before it is overwritten, so the restorer receives the
            // value from before this change.
            val num: Int? = window?.statusBarColor
            val b2 = window2?.a?.b()
            val autoScaleState = delegate2 as MutableState<LiveOpenRoom?>
            val liveRoom = autoScaleState.value
            // 直播中且非横屏时状态栏用黑色
            val color = if (liveRoom?.liveStatus == "living" &&
                (autoScaleState.value?.screenMode ?: "").trim() != "landscape"
            ) {
                "#000000"
            } else {
                // For example, living in landscape gives #443428, living in any other mode gives
                // #000000, and any non-living or null room gives #34291F.
                if (autoScaleState.value?.liveStatus == "living") "#443428" else "#34291F"
            }

            if (window != null) {
                window.statusBarColor = Color.parseColor(color)
            }
            window2?.a(false)
            // The values captured before the change (num, b2, window, window2) go into the
            // returned StatusBarRestorer.
            StatusBarRestorer(num, b2, window, window2)
        }

        4 -> {
            p as LazyListScope
            // Same shape as code 2, but with the study key, content-type and content lambdas,
            // ParamMapLambda(10), and delegate2 as a function.
            p.items(
                (delegate as List<*>).size,
                StudyItemKeyLambda(
                    ParamMapLambda(10),
                    delegate
                ),
                StudyItemContentTypeLambda(StudyNullTypeFunction, delegate),
                W.a_2(
                    -632812321,
                    StudyItemContentLambda(delegate, delegate2 as (Any?) -> Any?), true
                )
            )
            Unit
        }

        else -> {
            // The Throwable is only cast and never forwarded; only owner, read from delegate2's b,
            // is passed to delegate's b.
            p as Throwable
            val owner = (delegate2 as t4.c_2.a_2).b
            (delegate as t4.c_2).b(owner)
            Unit
        }
    }
}
