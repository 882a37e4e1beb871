/*
 * Holds four placeholder rows that a lazy list can show when a discover section has nothing to
 * list: courses, teachers, goods and news. All four share one layout, a full-width box with 30 dp
 * of vertical padding that centres a 13 sp message in the secondary text colour. Only the message
 * differs. They are internal vars, so other code in the module can replace them.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

object DiscoverLambdas {
    /**
     * Empty state for courses. Its message also suggests looking at other sections.
     */
    internal var emptyCourseItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The same Text styling is repeated in all four placeholders, so a style change must
            // be made in each copy.
            Text(
                "暂无相关课程,看看其他栏目",
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
            )
        }
    }

    /**
     * Empty state for the teacher list.
     */
    internal var emptyTeacherItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "暂无相关老师",
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
            )
        }
    }

    /**
     * Empty state for the goods list.
     */
    internal var emptyGoodsItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "暂无相关好物",
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
            )
        }
    }

    /**
     * Empty state for the news list.
     */
    internal var emptyNewsItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "暂无相关资讯",
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
            )
        }
    }

}
