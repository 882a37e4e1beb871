/*
 * Bundles many small UI callbacks into one function object: `invoke` switches on `caseIndex` and
 * casts `receiver` and `argument` to whatever that case needs. The secondary constructor only
 * reorders its parameters into the primary one. Each case reads or writes Compose state, calls a
 * navigation action, forwards a value to a callback, or starts work in a coroutine scope. Every
 * case returns `Unit` except case 20, which returns a `Float` position. A `receiver` or `argument`
 * of the wrong type for its case fails with a `ClassCastException` when the cast runs.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ArchiveEntry
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.offline.CacheTarget
import com.gartevio.guoxue.offline.OfflineEngine
import com.gartevio.guoxue.offline.OfflineEntry
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.shop.MallCartItem
import com.gartevio.guoxue.shop.MallCouponDto
import com.gartevio.guoxue.shop.MallOrderDetail
import com.gartevio.guoxue.ui.auth.WeChatBindScreen
import com.gartevio.guoxue.ui.course.CourseTab
import com.gartevio.guoxue.ui.discover.CourseFilter
import com.gartevio.guoxue.ui.discover.RefreshCoroutine
import com.gartevio.guoxue.ui.exam.ExamScreenState
import com.gartevio.guoxue.ui.home.QuickEntry
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.order.OrderFilter
import com.gartevio.guoxue.ui.order.invokeNavAction
import com.gartevio.guoxue.ui.paipan.BaziWheelColumn
import com.gartevio.guoxue.ui.paipan.PaipanScreen2
import com.gartevio.guoxue.ui.ucenter.CheckoutState
import com.gartevio.guoxue.ui.ucenter.openItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/** Several small callbacks in one class; [caseIndex] selects the body that runs. */
class DianjiLambda(
    val receiver: Any,
    val caseIndex: Int,
    val argument: Any,
) : () -> Any? {

    /**
     * The state becomes `receiver`, so callers can pass the argument first and the state second.
     */
    constructor(argument: Any, state: MutableState<*>, caseIndex: Int) : this(state, caseIndex, argument)

    /**
     * Any index outside 0 to 24, including a negative one, falls through to the last branch.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // When there is no previous piece, nothing changes; otherwise the same id goes
                // into both the int state and `DianjiState.pieceId`.
                val nav = (receiver as MutableState<DjPieceData>).value.prev
                if (nav != null) {
                    val navId = nav.id
                    (argument as MutableIntState).intValue = navId
                    val pieceId = nav.id
                    DianjiState.pieceId = pieceId
                }
                Unit
            }
            1 -> {
                (receiver as TtsReader).togglePlayback(argument as Context)
                Unit
            }
            2 -> {
                // The landing segment and keyword are written to `DianjiState` before
                // `openBookReader` is called.
                val note = receiver as NoteRecord
                val segId = note.segId
                DianjiState.landSegId = segId
                DianjiState.landKeyword = note.quote
                val bookId = note.bookId
                val label = i4.p_2.D0(note.sourceLabel, " \u00b7 ")
                openBookReader(bookId, note.volumeId, note.pieceId, argument as NavActions, label)
                Unit
            }
            3 -> {
                (receiver as MutableState<Any?>).value = null
                val key = (argument as OfflineEntry).key
                OfflineEngine.delete(key)
                Unit
            }
            4 -> {
                // Select all, or clear when everything was already selected.
                val selectedIds = receiver as Y.q_2<Int>
                // Both counts are read before `clear()`, because clearing empties `selectedIds`.
                // Example: 3 of 5 selected gives all 5 cart ids; 5 of 5 leaves the selection
                // empty. Only the counts are compared, not the ids themselves.
                val selectedCount = selectedIds.size
                val cartItems = argument as Y.q_2<*>
                val itemCount = cartItems.size
                selectedIds.clear()
                if (selectedCount != itemCount) {
                    val list = ArrayList<Int>(cartItems.size)
                    val iterator = cartItems.iterator()
                    while (iterator.hasNext()) {
                        list.add((iterator.next() as MallCartItem).cartId)
                    }
                    selectedIds.addAll(list)
                }
                Unit
            }
            5 -> {
                (receiver as (MallCouponDto) -> Unit).invoke(argument as MallCouponDto)
                Unit
            }
            6 -> {
                (receiver as NavActions).push.invoke(
                    NavDestination.ShopOrderTracking((argument as MallOrderDetail).orderId)
                )
                Unit
            }
            7 -> {
                WeChatBindScreen.confirmBinding(argument as () -> Unit, receiver as MutableState<*>)
                Unit
            }
            8 -> {
                (receiver as MutableState<CourseTab>).value = argument as CourseTab
                Unit
            }
            9 -> {
                (receiver as (CourseFilter) -> Unit).invoke(argument as CourseFilter)
                Unit
            }
            10 -> {
                // The `null` second argument is passed straight to the `RefreshCoroutine`
                // constructor before the scope launches it.
                val refresh = RefreshCoroutine(argument as (Any?) -> Unit, null)
                (receiver as CoroutineScope).launch(block = refresh)
                Unit
            }
            11 -> {
                (receiver as (MingshiItem) -> Unit).invoke(argument as MingshiItem)
                Unit
            }
            12 -> {
                val list = (argument as ExamScreenState.Editing).items
                (receiver as (List<ExamItem>) -> Unit).invoke(list)
                Unit
            }
            13 -> {
                (receiver as QuickEntry).go.invoke(argument as NavActions)
                Unit
            }
            14 -> {
                openItem(receiver as NavActions, argument as LiveScheduleItem)
                Unit
            }
            15 -> {
                // Moves a value: the receiver gets the source's current value, and the source is
                // then reset to 0.
                val source = argument as MutableIntState
                val sourceValue = source.intValue
                (receiver as MutableIntState).intValue = sourceValue
                source.intValue = 0
                Unit
            }
            16 -> {
                val task = argument as CatalogTask
                // The task is queued for offline caching under the kind "task", with its id and
                // title.
                val target = CacheTarget("task", task.id, task.title)
                (receiver as OfflineSelectionState).sendRequest(target)
                Unit
            }
            17 -> {
                GxNavHost.push(
                    argument as Y.s_2<NavDestination>,
                    receiver as MutableState<*>,
                    NavDestination.Search
                )
                Unit
            }
            18 -> {
                val layoutMode = argument as LayoutMode
                val nav = receiver as NavActions
                // `invokeNavAction` runs first, and only then is `OrderList` pushed.
                invokeNavAction(layoutMode, nav)
                nav.push.invoke(NavDestination.OrderList)
                Unit
            }
            19 -> {
                (receiver as (OrderFilter) -> Unit).invoke(argument as OrderFilter)
                Unit
            }
            20 -> {
                // Fractional index of the item nearest the viewport centre.
                val layoutInfo = (receiver as LazyListState).layoutInfo
                val start = layoutInfo.viewportStartOffset
                // The centre is the midpoint of the start and end offsets. Example: a viewport
                // from 0 to 300 gives 150.
                val center = (layoutInfo.viewportEndOffset + start) / 2.0f
                val iterator = layoutInfo.visibleItemsInfo.iterator()
                var closest: LazyListItemInfo? = null
                // A linear scan keeps the visible item whose centre is closest to the viewport
                // centre. Because the test is a strict `>`, a tie keeps the earlier item.
                if (iterator.hasNext()) {
                    closest = iterator.next()
                    if (iterator.hasNext()) {
                        val first: LazyListItemInfo = closest
                        var closestDistance = kotlin.math.abs(first.size / 2.0f + first.offset - center)
                        do {
                            val candidate = iterator.next()
                            val distance = kotlin.math.abs(candidate.size / 2.0f + candidate.offset - center)
                            if (closestDistance.compareTo(distance) > 0) {
                                closest = candidate
                                closestDistance = distance
                            }
                        } while (iterator.hasNext())
                    }
                }
                val item = closest
                // With no visible items, it falls back to the column's stored index. Otherwise the
                // result is the item index plus its centre gap divided by its size. Example: index
                // 4, offset 100, size 60 gives a centre of 130, so (150 - 130) / 60 + 4 ≈ 4.33.
                val position: Float = if (item == null) {
                    (argument as BaziWheelColumn).index.toFloat()
                } else {
                    val offset = item.offset
                    val itemCenter = item.size / 2.0f + offset
                    // A zero-size item returns its bare index, which avoids dividing by zero.
                    if (item.size != 0) {
                        val index = item.index.toFloat()
                        (center - itemCenter) / item.size + index
                    } else {
                        item.index.toFloat()
                    }
                }
                position
            }
            21 -> {
                val entry = argument as ArchiveEntry
                val id = entry.id
                val title = entry.title
                (receiver as Function2<Int?, String, Unit>).invoke(id, title)
                Unit
            }
            22 -> {
                val dateState = receiver as MutableState<Calendar>
                val value = dateState.value
                // The picker opens on the current calendar value, and `ValueSetter` case 11 over
                // the same state is passed as the callback.
                val onPicked = ValueSetter(11, dateState)
                PaipanScreen2.showDatePicker(argument as Context, value, onPicked)
                Unit
            }
            23 -> {
                (receiver as () -> Unit).invoke()
                (argument as NavActions).push.invoke(NavDestination.Member)
                Unit
            }
            24 -> {
                val checkout = receiver as CheckoutState
                (if (checkout.meals.isEmpty()) argument as () -> Unit else checkout.onPay).invoke()
                Unit
            }
            else -> {
                // Collects the question ids in list order and pushes one `Redo` destination; an
                // empty list still navigates, carrying no ids.
                val push = (receiver as NavActions).push
                val items = argument as ArrayList<WrongbookItem>
                val list = ArrayList<Int>(items.size)
                for (item in items) {
                    list.add(item.questionId)
                }
                push.invoke(NavDestination.Redo(list))
                Unit
            }
        }
    }
}
