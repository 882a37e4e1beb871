/*
 * Holds fixed lazy-list item bodies: placeholder titles for empty live, video and free-course
 * sections, a free-course section header, and a footer notice. Because each is a stored val, every
 * caller gets the same lambda instance.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 列表占位与分组标题 Composable 集合。 */
object EmptyStateComposables {
    val onlineLiveEmpty: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionTitle(text = "近期暂无公开直播")
    }

    val videosEmpty: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionTitle(text = "暂无公开视频")
    }

    val freeCoursesHeader: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionHeader(title = "③ 免费课程（不收费的系列视频）", null)
    }

    val freeCoursesEmpty: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionTitle(text = "暂无免费课程")
    }

    val footerCrafting: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionTitle(text = "内容筹备中，敬请期待")
    }
}
