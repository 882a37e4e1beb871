/*
 * A single callable whose argument and result depend on mode. Modes 0 and the default take a
 * LazyListScope, add items and return Unit. Mode 1 takes a Context and returns a configured
 * PlayerView. The four constructor fields are reinterpreted per mode and cast on use, so each
 * caller must pass the types that match its mode.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ExamResultPayload
import com.gartevio.guoxue.data.LambdaDispatcher
import com.gartevio.guoxue.ui.course.CourseMapperLambda
import com.gartevio.guoxue.ui.study.CourseItemContent
import com.gartevio.guoxue.ui.study.DoneCoursesHintItem
import com.gartevio.guoxue.ui.study.ItemContentTypeLambda
import com.gartevio.guoxue.ui.study.ItemKeyLambda
import com.gartevio.guoxue.ui.study.NullContentTypeLambda
import com.gartevio.guoxue.ui.theme.DensityScale

/** 按 mode 构建:结果列表(0)、播放器视图(1)、课程列表(其他)。 */
class ExamSectionBuilder(
    private val payload: Any?, // result payload, ExoPlayer or course list
    private val flag: Boolean, // show retry / use controller / show hint
    private val extra: Any?, // header label / fullscreen callback / item click callback
    private val auxiliary: Any?, // retry callback / controller visibility state / density scale
    private val mode: Int,
) : (Any?) -> Any {
    /**
     * A dsl or field of the wrong type for the chosen mode fails with a ClassCastException at the
     * cast.
     */
    override fun invoke(dsl: Any?): Any =
        when (mode) {
            0 -> {
                val lazy = dsl as LazyListScope
                val label = extra as String
                val b4 = payload as ExamResultPayload
                // The fixed string keys for the header and the retry row stay stable across
                // recompositions and cannot clash with the per-item keys.
                lazy.item(key = "result_header") { ResultHeaderContent(b4, label) }
                val items = b4.items
                // Keys and content types are computed per index by the factories over the same
                // items list, so the list must not change size between those lookups.
                lazy.items(
                    items.size,
                    key = ResultItemFactory(CourseMapperLambda(5), items),
                    contentType = ResultItemKeyFactory(ResultKeyGetter, items),
                ) { i ->
                    ResultItemsContent(items, i)
                }
                // The retry row is added only when flag is true, and auxiliary is read as the
                // retry callback only then.
                if (flag) {
                    val onRetry = auxiliary as () -> Unit
                    lazy.item(key = "result_retry") { RetryButtonContent(onRetry) }
                }
                Unit
            }
            1 -> {
                val ctx = dsl as Context
                // Inflated with no parent, so the XML root's layout params are dropped; they are
                // set explicitly further down.
                val view =
                    LayoutInflater.from(ctx).inflate(R.layout.gx_player_view, null) as PlayerView
                val exo = payload as ExoPlayer
                view.player = exo
                val onFs = extra as ((Boolean) -> Unit)?
                view.useController = flag || onFs != null
                if (onFs != null) {
                    val controllerVisible = auxiliary as MutableState<Boolean>
                    // Mirrors controller visibility into shared state, true only for VISIBLE, so
                    // composables can react. It is installed only with a fullscreen callback,
                    // which is also the only case where auxiliary must be a MutableState.
                    view.setControllerVisibilityListener(
                        PlayerView.ControllerVisibilityListener { visibility ->
                            controllerVisible.value = visibility == View.VISIBLE
                        },
                    )
                }
                // Fills the host in both directions.
                view.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                // This mode returns the view itself rather than Unit.
                view
            }
            else -> {
                val lazy = dsl as LazyListScope
                // The list is untyped, so each element is handed to CourseItemContent as is.
                val items = payload as List<*>
                val onClick = extra as ((Any?) -> Unit)?
                lazy.items(
                    items.size,
                    key = ItemKeyLambda(LambdaDispatcher(16), items),
                    contentType = ItemContentTypeLambda(NullContentTypeLambda, items),
                ) { i ->
                    CourseItemContent(items, i, flag, onClick)
                }
                // With flag true the hint row is appended, and auxiliary must then be a
                // DensityScale.
                if (flag) {
                    val scale = auxiliary as DensityScale
                    // A null key makes the lazy list fall back to its position-based default key
                    // for this row.
                    lazy.item(key = null) { DoneCoursesHintItem(scale) }
                }
                Unit
            }
        }
}
