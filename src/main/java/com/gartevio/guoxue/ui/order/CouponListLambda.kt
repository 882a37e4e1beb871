/*
 * One Function1 class serves four unrelated callbacks. Each secondary constructor fixes a branch
 * number and stores its arguments in shared untyped slots, and invoke casts them back for that
 * branch. Branch 0 switches the order filter and repairs the selection, 1 forwards a pillar-draft
 * edit to applyDraftUpdate, 2 forwards a schedule item to scheduleReminder, and 3 emits note items
 * into a LazyList. The slot names do not match what each branch stores, so a constructor's
 * parameter order must match the casts in its branch.
 */
package com.gartevio.guoxue.ui.order

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.OfflineVolumeEntry
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.PillarSlot
import com.gartevio.guoxue.data.SizhuDraft
import com.gartevio.guoxue.ui.paipan.applyDraftUpdate
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.NoteItemContent
import com.gartevio.guoxue.ui.ucenter.scheduleReminder
import kotlinx.coroutines.CoroutineScope

/** 多处共用的单参回调，按 [branch] 分派到各自的处理逻辑。 */
internal class CouponListLambda private constructor(
    private val branch: Int,
    private val filterState: MutableState<*>,
    private val couponsState: Any?,
    private val selectedCodeState: Any?,
    private val scopeOrError: Any?,
    private val contextOrScope: Any?,
) : Function1<Any, Unit> {

    /**
     * Branch 0 takes the filter state, the order list, the selected order number, the detail
     * state, and the scope passed to setSelected.
     */
    constructor(
        filterState: MutableState<*>,
        couponsState: MutableState<*>,
        selectedCodeState: MutableState<*>,
        scopeOrError: MutableState<*>,
        contextOrScope: CoroutineScope,
    ) : this(0, filterState, couponsState, selectedCodeState, scopeOrError, contextOrScope)

    /**
     * Branch 1 takes the draft, slot, callback and birth value, which are forwarded together with
     * filterState and the String argument.
     */
    constructor(
        couponsState: SizhuDraft,
        selectedCodeState: PillarSlot,
        scopeOrError: Function1<*, *>,
        contextOrScope: BaziBirthValue,
        filterState: MutableState<*>,
    ) : this(1, filterState, couponsState, selectedCodeState, scopeOrError, contextOrScope)

    constructor(
        filterState: MutableState<*>,
        couponsState: MutableState<*>,
        selectedCodeState: MutableState<*>,
        contextOrScope: Context,
        scopeOrError: p4.c_2,
    ) : this(2, filterState, couponsState, selectedCodeState, scopeOrError, contextOrScope)

    /**
     * Branch 3 takes the list to render in filterState; the other slots go to each
     * NoteItemContent.
     */
    constructor(
        filterState: MutableState<*>,
        couponsState: MutableState<*>,
        selectedCodeState: MutableState<*>,
        contextOrScope: Context,
        scopeOrError: DensityScale,
    ) : this(3, filterState, couponsState, selectedCodeState, scopeOrError, contextOrScope)

    /**
     * The branch is fixed at construction, and p1 must have the type that branch casts to,
     * otherwise a ClassCastException is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (branch) {
            0 -> {
                // 切分类 tab；当前选中的订单不在可见列表里时改选第一个
                val f = p1 as OrderFilter
                (filterState as MutableState<OrderFilter>).value = f
                val visible = (couponsState as MutableState<List<OrderItem>>).value.filter { matchesFilter(f, it.status) }
                val sel = selectedCodeState as MutableState<String?>
                // It reselects only when nothing is selected or the selected order is filtered
                // out. For example, with order A selected and a new filter showing B and C, B is
                // selected; an empty result clears both selection and detail.
                if (sel.value == null || visible.none { item -> item.orderNo == sel.value }) {
                    val detail = scopeOrError as MutableState<Any?>
                    visible.firstOrNull()
                        ?.let { setSelected(sel, detail, it, contextOrScope as CoroutineScope) }
                        ?: run { sel.value = null; detail.value = null }
                }
            }
            1 -> {
                // 更新四柱草稿
                applyDraftUpdate(
                    couponsState as SizhuDraft,
                    selectedCodeState as PillarSlot,
                    scopeOrError as (Any?) -> Unit,
                    contextOrScope as BaziBirthValue,
                    filterState,
                    p1 as String,
                )
            }
            // p1 must be a LiveScheduleItem; the other slots pass through unchanged.
            2 -> {
                // 直播日程提醒
                scheduleReminder(
                    filterState,
                    couponsState as MutableState<*>,
                    selectedCodeState as MutableState<*>,
                    contextOrScope as Context,
                    p1 as LiveScheduleItem,
                    scopeOrError as p4.c_2,
                )
            }
            else -> {
                // LazyColumn 内容
                val list = filterState.value as List<Any?>
                // Items are keyed by OfflineVolumeEntry(13), and each one is drawn with the stored
                // scale, context and both states.
                val theme = scopeOrError as DensityScale
                val context = contextOrScope as Context
                val selected = selectedCodeState as MutableState<*>
                val coupons = couponsState as MutableState<*>
                (p1 as LazyListScope).items(list, key = OfflineVolumeEntry(13)) { item ->
                    NoteItemContent(item, theme, coupons, context, selected)
                }
            }
        }
    }
}
