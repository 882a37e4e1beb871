/*
 * Holds four placeholder rows that a lazy list can show when a discover section has nothing to
 * list: courses, teachers, goods and news. All four are the package's EmptyMessage with their own
 * text. They are internal vars, so other code in the module can replace them.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DiscoverLambdas {
    /**
     * Empty state for courses. Its message also suggests looking at other sections.
     */
    internal var emptyCourseItem: @Composable LazyItemScope.() -> Unit = { EmptyMessage("暂无相关课程,看看其他栏目") }

    /**
     * Empty state for the teacher list.
     */
    internal var emptyTeacherItem: @Composable LazyItemScope.() -> Unit = { EmptyMessage("暂无相关老师") }

    /**
     * Empty state for the goods list.
     */
    internal var emptyGoodsItem: @Composable LazyItemScope.() -> Unit = { EmptyMessage("暂无相关好物") }

    /**
     * Empty state for the news list.
     */
    internal var emptyNewsItem: @Composable LazyItemScope.() -> Unit = { EmptyMessage("暂无相关资讯") }

}
