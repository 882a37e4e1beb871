/*
 * Bundles six unrelated callbacks into one function class: switchId picks the branch, and arg1 to
 * arg3 are cast to whatever that branch needs, so a mismatched construction fails with
 * ClassCastException only when invoked. Branch 0 adds an observer to arg1 and returns an object
 * that holds both. Branches 1, 2, 5 and the default fill the lazy scope passed as p1 with items
 * from arg1. Branch 3 forwards an OrderItem, and branch 4 rebuilds a birth value from a year
 * index.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.LambdaDispatcher
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.ValueMapLambda
import com.gartevio.guoxue.ui.discover.LazyItemContentType
import com.gartevio.guoxue.ui.discover.LazyItemKey
import com.gartevio.guoxue.ui.discover.StripItemKey
import com.gartevio.guoxue.ui.discover.TeacherItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.order.ContentTypeAtIndex
import com.gartevio.guoxue.ui.order.CouponItemContent
import com.gartevio.guoxue.ui.order.KeyAtIndex
import com.gartevio.guoxue.ui.order.NullKeyFunction
import com.gartevio.guoxue.ui.order.handleOrderItem
import com.gartevio.guoxue.ui.study.NullContentTypeLambdaAlt
import com.gartevio.guoxue.ui.study.ItemContentTypeLambdaAlt
import com.gartevio.guoxue.ui.study.ItemKeyLambdaAlt
import com.gartevio.guoxue.ui.study.StudyItemContent
import com.gartevio.guoxue.ui.study.StudyContentTypeAtIndex
import com.gartevio.guoxue.ui.study.StudyItemKeyAtIndex
import com.gartevio.guoxue.ui.study.StudyListItemContent
import com.gartevio.guoxue.ui.study.StudyNullContentType
import com.gartevio.guoxue.ui.theme.DensityScale

// Grouped callbacks; switchId selects which body runs.
@Suppress("UNCHECKED_CAST")
class DianjiScreenLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val switchId: Int,
) : (Any?) -> Any? {
    /**
     * p1 changes meaning with the branch: it is a lazy scope for 1, 2, 5 and the default, an
     * OrderItem for 3 and an Int for 4, and branch 0 ignores it.
     */
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                val observer = UcenterConstants(arg2 as TtsReader, arg3 as Context, 0)
                val owner = arg1 as androidx.lifecycle.q_2
                owner.a().a(observer)
                // The returned object keeps both the owner and the observer that was just added to
                // it.
                return RemoveObserverOnDispose(owner, observer)
            }
            1 -> {
                val scope = p1 as w.y_2
                val keyOf = StripItemKey()
                val items = arg1 as List<*>
                // count is read once from items.size, and the key, type and content lambdas all
                // index into the same list, so they hold for indices 0 until count.
                val count = items.size
                val key = LazyItemKey(keyOf, items)
                val contentType = LazyItemContentType(items)
                val content = TeacherItem(items, arg2 as DensityScale, arg3 as (Any?) -> Any?)
                scope.f(count, key, contentType, W.a_2(-1091073711, content, true))
                return Unit
            }
            2 -> {
                val scope = p1 as w.y_2
                val keyOf = ValueMapLambda(7)
                val typeOf = NullKeyFunction
                // Only this branch requires an ArrayList, so any other List implementation fails
                // the cast.
                val items = arg1 as ArrayList<*>
                val count = items.size
                val key = KeyAtIndex(keyOf, items)
                val contentType = ContentTypeAtIndex(typeOf, items)
                val content = CouponItemContent(items, arg2 as DensityScale, arg3 as NavActions)
                scope.f(count, key, contentType, W.a_2(-632812321, content, true))
                return Unit
            }
            3 -> {
                val item = p1 as OrderItem
                val scope = arg1 as k4.z_2
                handleOrderItem(arg2 as O.p0_2<*>, arg3 as O.p0_2<*>, item, scope)
                return Unit
            }
            4 -> {
                val yearIndex = p1 as Int
                (arg3 as O.p0_2<Any?>).value = 0
                // yearIndex counts from 1900, so index 0 gives 1900 and index 50 gives 1950, and
                // copy keeps every other field unchanged.
                val birth = (arg2 as BaziBirthValue).copy(year = yearIndex + 1900)
                (arg1 as (Any?) -> Any?).invoke(birth)
                return Unit
            }
            5 -> {
                val scope = p1 as w.y_2
                val keyOf = LambdaDispatcher(15)
                val typeOf = StudyNullContentType
                val items = arg1 as List<*>
                val count = items.size
                val key = StudyItemKeyAtIndex(keyOf, items)
                val contentType = StudyContentTypeAtIndex(typeOf, items)
                val content = StudyListItemContent(items, arg2 as NavActions, arg3 as (Any?) -> Any?)
                scope.f(count, key, contentType, W.a_2(-632812321, content, true))
                return Unit
            }
            else -> {
                val scope = p1 as w.y_2
                val keyOf = Z2.d_2(19)
                val typeOf = NullContentTypeLambdaAlt
                val items = arg1 as List<*>
                val count = items.size
                val key = ItemKeyLambdaAlt(keyOf, items)
                val contentType = ItemContentTypeLambdaAlt(typeOf, items)
                val nav = arg2 as NavActions
                val context = arg3 as Context
                // StudyItemContent takes context, nav and items, which is the reverse of the order
                // the fields arrive in.
                val content = StudyItemContent(context, nav, items)
                scope.f(count, key, contentType, W.a_2(-632812321, content, true))
                return Unit
            }
        }
    }
}
