/*
 * Packs several no-argument UI actions into one class: kind chooses the branch, and source,
 * context and target are cast to whatever that branch needs. The two extra constructors fix the
 * argument order for the address check and the update check. Other kinds must be built with
 * matching types, or the casts throw. Every branch returns Unit except kind 4, which returns the
 * result of handlePaipanClick.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.PaipanUi
import com.gartevio.guoxue.ui.paipan.ShenshaGroupState
import com.gartevio.guoxue.ui.paipan.handlePaipanClick
import com.gartevio.guoxue.ui.ucenter.CheckUpdateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// 合并的无参回调：kind 选择分支，source/context/target 在各分支中含义不同
class ShopActions(private val source: Any?, private val context: Any?, private val target: Any?, private val kind: Int) : Function0<Any> {
    /**
     * Builds kind 1, where source holds the chosen address and target is the flag set once an
     * address exists.
     */
    constructor(context: Context, source: MutableState<MallAddress?>, target: MutableState<Boolean>) : this(source, context, target, 1)
    /**
     * Builds kind 6, which falls through to the else branch that starts an update check.
     */
    constructor(scope: CoroutineScope, target: MutableState<Boolean>, context: Context) : this(scope, context, target, 6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            val cart = source as SnapshotStateList<*>
            if (cart.isEmpty()) {
                showToast(context as Context, "请选择商品")
            } else {
                // The cart entries are joined with commas for the order confirm screen, and the
                // picked address id is reset to 0 before navigating.
                ShopStateHolder.orderCartIds = cart.joinToString(",")
                ShopStateHolder.pickedAddressId = 0
                (target as NavActions).navigate(NavDestination.ShopOrderConfirm)
            }
            Unit
        }
        1 -> {
            if ((source as MutableState<*>).value == null) {
                showToast(context as Context, "请先选择收货地址")
            } else {
                (target as MutableState<Boolean>).value = true
            }
            Unit
        }
        2 -> {
            val drag = source as Ref.FloatRef
            val offset = drag.element
            val index = context as MutableIntState
            val pages = target as State<List<*>>
            // 拖动超过 60 时切换到相邻项
            if (offset < -60f) {
                val next = index.intValue + 1
                if (next >= 0 && next < pages.value.size) {
                    index.intValue = next
                }
            } else if (offset > 60f) {
                val prev = index.intValue - 1
                if (prev >= 0 && prev < pages.value.size) {
                    index.intValue = prev
                }
            }
            drag.element = 0f
            Unit
        }
        3 -> {
            // 整组未全选则加入该组全部条目，否则移除
            val add = source != PaipanUi.SelectState.ALL
            val items = (context as PaipanUi.Group).items
            val all = ShenshaGroupState.allItems
            // The effective selection is copied into a mutable set, so the group's items can be
            // added or removed before saving.
            val selected = PaipanUi.effectiveSelection(all, ShenshaGroupState.selected).toMutableSet()
            if (add) {
                selected.addAll(items)
            } else {
                selected.removeAll(items.toSet())
            }
            // The set is put back in the order of allItems before it is saved, and if save returns
            // false, target is set to true.
            if (!ShenshaGroupState.save(PaipanUi.inOrder(all, selected))) {
                (target as MutableState<Boolean>).value = true
            }
            Unit
        }
        4 -> handlePaipanClick(context as MutableIntState, source as MutableState<*>, target as MutableState<*>)
        5 -> {
            (source as (PlayQuality) -> Unit).invoke(context as PlayQuality)
            (target as MutableState<Boolean>).value = false
            Unit
        }
        else -> {
            val busy = target as MutableState<Boolean>
            // The busy flag is set before launch, so a second tap while a check is running starts
            // nothing.
            if (!busy.value) {
                busy.value = true
                (source as CoroutineScope).launch(block = CheckUpdateCoroutine(context as Context, busy, null))
            }
            Unit
        }
    }
}
