/*
 * Turns many different zero-argument click handlers into one callable class. Each instance holds
 * two captured values and an integer kind. invoke() casts the values to the types that kind
 * expects, then does the matching action: calling a callback, navigating, opening a URL, updating
 * Compose state or seeking a player. Callers must give each kind values of exactly those types,
 * because a mismatch only fails, with ClassCastException, when invoke runs. Kinds 0 to 19 are
 * matched explicitly, and any other kind is handled as an app-update link.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.AppVersionData
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.Teacher
import com.gartevio.guoxue.shop.MallInvoiceOrder
import com.gartevio.guoxue.shop.MallOrderDetail
import com.gartevio.guoxue.shop.ShopLink
import com.gartevio.guoxue.shop.ShopStateHolder
import com.gartevio.guoxue.shop.showToast
import com.gartevio.guoxue.ui.discover.seekBy
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.QueryTabState
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter

// 按 kind 分派的无参回调,first/second 为该回调捕获的两个值
@Suppress("UNCHECKED_CAST")
class DianjiAction(val first: Any?, val kind: Int, val second: Any?) : () -> Unit {

    /**
     * Puts the callback in first and the possibly null player in second with kind 15, so invoke
     * calls onPlayer only when a player exists.
     */
    constructor(player: ExoPlayer?, onPlayer: (ExoPlayer) -> Unit) : this(onPlayer, 15, player)

    override fun invoke() {
        when (kind) {
            // The callback gets the book's id, not the book itself.
            0 -> (first as (Int?) -> Unit)((second as DjBook).id)
            1 -> (first as (Int?) -> Unit)((second as DjSearchItem).bookId)
            2 -> {
                val context = first as Context
                val link = second as ShopLink
                // runCatching catches a failed startActivity, such as when no app can handle the
                // URL, and shows a toast instead of crashing.
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
                }.onFailure {
                    showToast(context, "打开失败,请用浏览器访问")
                }
            }
            3 -> {
                val order = first as MallOrderDetail
                // An order with no items gets an empty title instead of failing.
                val title = order.items.firstOrNull()?.title ?: ""
                // The invoice order is stored in the shared holder before navigation, so the
                // Invoice destination can read it.
                ShopStateHolder.setInvoiceOrder(
                    MallInvoiceOrder(
                        order.id,
                        order.createTime,
                        order.orderNo,
                        title,
                        order.amount
                    )
                )
                (second as NavActions).navigate(NavDestination.Invoice)
            }
            // Clears the Boolean flag and also resets the paired state to null.
            4 -> {
                (first as MutableState<Boolean>).value = false
                (second as MutableState<Any?>).value = null
            }
            // Seeks backwards by 10000 ms, which is 10 seconds.
            5 -> seekBy(first as ExoPlayer, second as O.n0_2, -10000L)
            6 -> {
                val teacher = second as Teacher
                (first as NavActions).openDetail(NavDestination.TeacherDetail(teacher.id))
            }
            7 -> (first as (String) -> Unit)(second as String)
            8 -> (first as (EnrollingClassroom) -> Unit)(second as EnrollingClassroom)
            9 -> (first as (CatalogTask) -> Unit)(second as CatalogTask)
            10 -> {
                // Only the first course is opened, and an empty list does nothing.
                val course = (first as List<MyCourseItem>).firstOrNull()
                if (course != null) {
                    (second as NavActions).navigate(NavDestination.CourseDetail(course.id, course.title))
                }
            }
            11 -> {
                // A null anywhere in this chain reaches the callback as null.
                val text = (second as A0.J0_2).a()?.a
                (first as (String?) -> Unit)(text)
            }
            12 -> {
                val value = (first as MutableState<BaziParams?>).value
                // Nothing happens while the params state is still null.
                if (value != null) {
                    QueryTabState.reset()
                    (second as NavActions).navigate(NavDestination.PaipanResult(value.routeKey))
                }
            }
            13 -> {
                val text = first as String
                (second as MutableState<String>).value = text
                // The state is updated first, then the same text is saved under
                // BaziSettings.prefKey().
                BaziPrefs.save(BaziSettings.prefKey(), text)
            }
            // The callback runs before the flag is set to false.
            14 -> {
                (first as () -> Unit)()
                (second as MutableState<Boolean>).value = false
            }
            15 -> {
                val player = second as ExoPlayer?
                if (player != null) {
                    (first as (ExoPlayer) -> Unit)(player)
                }
            }
            16 -> {
                val note = second as NoteItem
                (first as NavActions).navigate(NavDestination.NoteDetail(note.id.toString(), false))
            }
            17 -> (first as (Int?) -> Unit)((second as MingshiClassroom).id)
            // The callback receives the filter's next() value, not the current filter.
            18 -> (first as (ScheduleFilter) -> Unit)((second as ScheduleFilter).next())
            19 -> (first as (MingshiItem) -> Unit)(second as MingshiItem)
            else -> {
                val url = (second as AppVersionData).url
                val context = first as Context
                runCatching {
                    // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an
                    // Activity. Unlike kind 2, a failure here is ignored silently.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }
    }
}
