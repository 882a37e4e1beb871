/*
 * Packs several single-argument callbacks into one function object. The kind value picks a branch,
 * and that branch casts the three captured values to the types it expects. The invoke argument is
 * a list scope, a play quality or an action string, depending on the branch. If the captured
 * values do not match the chosen branch, the casts throw ClassCastException.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.ChatSession
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.Teacher
import com.gartevio.guoxue.ui.discover.DiscoverComponents.ChipFilterItem
import com.gartevio.guoxue.ui.discover.DiscoverComponents.ChipStripItem
import com.gartevio.guoxue.ui.discover.DiscoverComponents.ItemContentTypeLookup
import com.gartevio.guoxue.ui.discover.DiscoverComponents.ItemKeyLookup
import com.gartevio.guoxue.ui.discover.DiscoverComponents.NullKeySelector
import com.gartevio.guoxue.ui.live.LivePlayerEffects.LiveStateDisposer
import com.gartevio.guoxue.ui.live.LivePlayerLifecycleObserver
import com.gartevio.guoxue.ui.live.LiveScreenUi
import com.gartevio.guoxue.ui.order.trackOrderEvent
import com.gartevio.guoxue.ui.paipan.DaliurenTabItemContent
import com.gartevio.guoxue.ui.paipan.IndexedItemGetter
import com.gartevio.guoxue.ui.theme.DensityScale

/** 几个单参数 lambda 的合并实现，由 kind 选择执行哪一个。 */
class ShopContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The when expression is the return value, so each branch yields its last expression. Any kind
     * outside 0 to 4 falls through to the list-scope branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LazyListScope
            val trk = first as MallTracking; val clipboard = second as A0.J0_2; val ctx = third as Context
            scope.item { OrderItemContent(trk, clipboard, ctx) }
            // A header item always comes first. The node list replaces the fallback tracking item
            // only when the query succeeded and returned at least one node, so a successful query
            // with zero nodes still shows the fallback.
            if (trk.queryOk && trk.nodes.isNotEmpty()) scope.item { OrderItemsContent(trk) }
            else scope.item { TrackingItemContent(trk) }
        }
        1 -> {
            val scope = p1 as LazyListScope
            val cat = first as Teacher; val chips = second as List<Any>; val sel = third as MutableState<Any?>
            // The "all" chip's key embeds the category id, e.g. id 7 gives "chip-7-all", which
            // keeps it distinct across categories.
            scope.item(key = "chip-${cat.id}-all") { ChipFilterItem(cat, sel) }
            // Adds one item per chip, and every item shares the same selection state.
            scope.items(chips.size, key = ItemKeyLookup(b3.b_2(3, cat), chips), contentType = ItemContentTypeLookup(NullKeySelector, chips)) { idx -> ChipStripItem(chips[idx], sel) }
        }
        2 -> {
            val q = p1 as PlayQuality
            // The three states are passed in first, second, third order, followed by the chosen
            // quality.
            LiveScreenUi.updatePlayerSource(first as MutableState<Any?>, second as MutableState<Any?>, third as MutableState<Any?>, q)
        }
        3 -> {
            val ctx = third as Context; val session = first as ChatSession
            val observer = LivePlayerLifecycleObserver(session, ctx)
            val owner = second as LifecycleOwner
            // The observer is attached before LiveStateDisposer receives the owner, the observer
            // and the session.
            owner.lifecycle.addObserver(observer)
            LiveStateDisposer(owner, observer, session)
        }
        4 -> {
            val act = p1 as String
            // The captured strings are reordered: second and third come first, the action comes
            // third and first goes last.
            trackOrderEvent(second as String, third as String, act, first as String)
        }
        else -> {
            val scope = p1 as LazyListScope
            val preview = first as List<Any?>; val d = second as DensityScale; val strip = third as State<Any?>
            // The key selector is passed as null, and the item count follows the size of preview.
            scope.items(preview.size, null, IndexedItemGetter(preview)) { y -> DaliurenTabItemContent(preview, d, strip)(this, y) }
        }
    }
}
