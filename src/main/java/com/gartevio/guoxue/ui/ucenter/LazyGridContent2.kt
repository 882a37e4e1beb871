/*
 * Fills a lazy grid with history grouped by day. For each map entry it emits a heading item, one
 * item per history record and a trailing item, then an optional load-more footer. Iteration
 * follows the LinkedHashMap's insertion order, so the caller's grouping order is the on-screen
 * order.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.ItemMapper
import com.gartevio.guoxue.data.LambdaDispatcher
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.ui.course.CourseMapperLambda
import com.gartevio.guoxue.ui.nav.NavActions
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class LazyGridContent2(
    val entries: LinkedHashMap<String, List<HistoryItem>>,
    val loadedCount: Int,
    val totalCount: Int,
    val loading: Boolean,
    val layoutMode: NavActions,
    val onLoadMore: Function0<Unit>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        // Heading and trailing items pass a null key, so Compose keys them by position.
        for ((dayTitle, dayItems) in entries) {
            scope.item(
                span = ItemMapper(11),
                key = null,
                contentType = null,
                content = composableLambdaInstance(630165232, true, DayTitleItem(dayTitle))
            )
            // Keys and content types are looked up by index into dayItems, so indices restart at
            // zero for each day.
            scope.items(
                count = dayItems.size,
                key = ItemKeyLookup(CourseMapperLambda(14), dayItems),
                span = null,
                contentType = ItemContentTypeLookup(ExamCallbackB, dayItems),
                itemContent = composableLambdaInstance(
                    699646206,
                    true,
                    NoticeItemRenderer(layoutMode, dayItems)
                )
            )
            scope.item(
                span = LambdaDispatcher(17),
                key = null,
                contentType = null,
                content = AboutScreenLambdas.lambdaItem
            )
        }
        // The footer shows while records remain or a load is running, e.g. 20 of 35 loaded, or 35
        // of 35 with loading still true.
        if (loadedCount < totalCount || loading) {
            val footer = composableLambdaInstance(820592688, true, LoadMoreFooter(onLoadMore, loading))
            scope.item(
                span = MappingFunction(20),
                key = null,
                contentType = null,
                content = footer
            )
        }
    }
}
