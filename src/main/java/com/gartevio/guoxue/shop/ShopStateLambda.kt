/*
 * Acts as a callback whose behaviour is picked by kind, and each kind casts the untyped fields
 * differently. Kind 0 takes a Boolean and returns the mode to "list", launching a
 * ShopReloadCoroutine when it is true. Any other kind takes a LazyListScope and lays out
 * listState's courses as a lead item, then rows of two, then a load-more footer.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.ui.discover.EmptyLambda
import com.gartevio.guoxue.ui.discover.IndexedItemSelector
import com.gartevio.guoxue.ui.discover.KeyedItemLambda
import com.gartevio.guoxue.ui.discover.LeadCourseItemContent
import com.gartevio.guoxue.ui.discover.LoadMoreFooter
import com.gartevio.guoxue.ui.discover.NavItemListContent
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShopStateLambda(
    val kind: Int,
    val listState: MutableState<*>,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val scope: Any,
    val repo: Any,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // 回调：切回 "list" 模式，为 true 时重新加载
                val modeState = listState as MutableState<String>
                // p must be a non-null Boolean. The mode becomes "list" either way, and the reload
                // runs only for true.
                if (p as Boolean) {
                    modeState.value = "list"
                    (scope as CoroutineScope).launch(
                        block = ShopReloadCoroutine(repo as ShopRepository, loadingState, errorState)
                    )
                } else {
                    modeState.value = "list"
                }
            }

            else -> {
                // LazyListScope — 首项单独渲染，其余两两成行，末尾加载更多
                val scope = p as LazyListScope
                val first = (listState.value as List<CourseListItem>).firstOrNull()
                val rowContentScope = this.scope as NavActions
                if (first != null) {
                    val itemId = first.id
                    val wrappedNavigator = LeadCourseItemContent(first, rowContentScope)
                    // The lead course is keyed by its id, so that key must differ from the keys
                    // KeyedItemLambda gives the rows.
                    scope.item(key = itemId) {
                        wrappedNavigator.Content()
                    }
                }
                // Five courses give a lead item and rows [[2,3],[4,5]]. Four give [[2,3],[4]], so
                // the last row may hold one course. An empty list gives no lead and no rows, but
                // the footer is still added.
                val rest = (listState.value as List<CourseListItem>).drop(1).chunked(2)
                val listItemContent = NavItemListContent(rest, repo as DensityScale, rowContentScope)
                val JKKey = MappingFunction(7)
                val JKContentType = EmptyLambda
                scope.items(
                    count = rest.size,
                    key = KeyedItemLambda(JKKey, rest),
                    contentType = IndexedItemSelector(JKContentType, rest),
                    itemContent = listItemContent,
                )
                scope.item {
                    LoadMoreFooter(loadingState, errorState).Content()
                }
            }
        }
    }
}
