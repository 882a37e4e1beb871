/*
 * Fills the given scope with one of two lists, chosen by kind: order rows plus an optional footer,
 * or notice rows. The two public constructors fix kind and pack their differently typed arguments
 * into the same three untyped fields, which invoke casts back per branch. In both branches scope.f
 * receives the item count, a key lambda, a content-type lambda and the wrapped row content.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.ValueMapLambda
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.ucenter.NoticeItemContentTypeLambda
import com.gartevio.guoxue.ui.ucenter.NoticeItemKeyLambda
import com.gartevio.guoxue.ui.ucenter.NoticeItemRowContent
import com.gartevio.guoxue.ui.ucenter.NoticeNullResultLambda

// kind 0 fills the order list, kind 1 the notice list
class OrderListContent private constructor(
    val kind: Int,
    val items: List<*>,
    val nav: NavActions,
    val loadingOrSelected: Any?,
    val pageOrCallback: Any?,
    val totalOrList: Any?
) : (w.y_2) -> Unit {

    /**
     * Order form: kind 0, with the loading flag, current page and total stored in the shared
     * fields.
     */
    constructor(items: Y.q_2<*>, nav: NavActions, loading: O.p0_2<*>, page: O.m0_2, total: O.m0_2) :
        this(0, items, nav, loading, page, total)

    /**
     * Notice form: kind 1, carrying the selected index, the selection callback and a second list
     * handed to each row.
     */
    constructor(items: List<*>, selected: Int?, onSelect: (Any?) -> Unit, list: List<*>, nav: NavActions) :
        this(1, items, nav, selected, onSelect, list)

    override operator fun invoke(scope: w.y_2) {
        when (kind) {
            0 -> {
                val list = items as Y.q_2<*>
                val key = OrderListItemKey(Z2.d_2(4), list)
                val contentType = OrderListItemContentType(OrderListDefaultContentType, list)
                val content = OrderListItemContent(list, nav, list)
                scope.f(list.size, key, contentType, W.a_2(-632812321, content, true))
                // At most one footer follows the rows. While loading is true, the loading item is
                // added; otherwise the end item is added once page is at least total. For example,
                // page 3 of 3 adds the end item, and page 2 of 3 adds nothing.
                if ((loadingOrSelected as O.p0_2<*>).value as Boolean) {
                    w.y_2.a(scope, null, OrderListSingletons.lambda_2, 3)
                } else if ((pageOrCallback as O.m0_2).c() >= (totalOrList as O.m0_2).c()) {
                    // last page reached
                    w.y_2.a(scope, null, OrderListSingletons.lambda_3, 3)
                }
            }
            else -> {
                val key = NoticeItemKeyLambda(ValueMapLambda(10), items)
                val contentType = NoticeItemContentTypeLambda(NoticeNullResultLambda, items)
                @Suppress("UNCHECKED_CAST")
                val content = NoticeItemRowContent(
                    items,
                    loadingOrSelected as Int?,
                    pageOrCallback as (Any?) -> Unit,
                    totalOrList as List<*>,
                    nav
                )
                // No footer is appended here, so the item count is exactly items.size.
                scope.f(items.size, key, contentType, W.a_2(-632812321, content, true))
            }
        }
    }
}
