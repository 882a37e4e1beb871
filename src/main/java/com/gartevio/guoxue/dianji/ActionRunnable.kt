/*
 * Wraps one of many parameterless UI actions. kind selects a branch, and target and argument are
 * cast to that branch's types, so a mismatched pair fails with ClassCastException only when
 * invoked. Most branches either navigate through NavActions, hand the argument to a one-argument
 * callback, or write a Compose state. Any kind outside 0 to 13 takes the else branch.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.ProgressValue
import com.gartevio.guoxue.shop.MallOrderDetail
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.exam.advanceIndex
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.order.PaymentChannel
import com.gartevio.guoxue.ui.paipan.PaipanScreen2
import com.gartevio.guoxue.ui.study.PadToolEntry
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter

internal class ActionRunnable(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(argument as ReaderItem)
            1 -> (target as PlaybackControl).skipToNextMediaItem(argument as Context)
            2 -> (target as NavActions).onNavigate(
                NavDestination.ShopOrderTracking((argument as MallOrderDetail).orderId),
            )

            // Passes the text held in the state at invoke time, not the text present when the
            // runnable was built.
            3 -> (target as (Any?) -> Any?).invoke((argument as MutableState<String>).value)

            4 -> {
                Track.logCourseOpen()
                (target as NavActions).onNavigate(
                    NavDestination.CourseDetail((argument as CourseListItem).id.toString(), false),
                )
            }

            5 -> {
                val index = target as MutableIntState
                // advanceIndex receives both the current value and the state itself, so it can
                // write the new index back.
                advanceIndex(index.intValue, index, argument as List<Any>)
            }

            6 -> {
                // Cycle the stored font level through 0..3
                val context = target as Context
                // Mode 0 is Context.MODE_PRIVATE. The stored level defaults to 1 and wraps, so 1
                // becomes 2 and 3 becomes 0.
                val next = (context.getSharedPreferences("gx_settings", 0).getInt("font_level", 1).coerceIn(0, 3) + 1) % 4
                context.getSharedPreferences("gx_settings", 0).edit()
                    .putInt("font_level", next.coerceIn(0, 3)).apply()
                (argument as MutableIntState).intValue += 1
            }

            7 -> {
                (target as ExoPlayer).k(false)
                (argument as MutableState<Boolean>).value = true
            }

            8 -> (target as (Any?) -> Any?).invoke(argument as PaymentChannel)
            9 -> (target as (Any?) -> Any?).invoke(argument as OrderItem)
            // A null progress leaves the state untouched.
            10 -> (target as ProgressValue?)?.let {
                (argument as MutableIntState).intValue = it.value
            }

            11 -> {
                // A missing group count is written to the state as 0.
                val count = (target as GroupItem).count ?: 0
                PaipanScreen2.ZERO
                (argument as MutableIntState).intValue = count
            }

            12 -> (target as NavActions).onNavigate((argument as PadToolEntry).route)
            13 -> {
                val news = argument as HistoryItem
                (target as NavActions).onNavigate(NavDestination.Learn(news.taskId, news.planId))
            }

            else -> (target as (Any?) -> Any?).invoke((argument as ScheduleFilter).next())
        }
    }
}
