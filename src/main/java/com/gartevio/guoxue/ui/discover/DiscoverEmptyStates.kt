/*
 * Holds the lazy-list item bodies shown when a discover list has nothing to show, one per content
 * kind, each rendering EmptyMessage with its own fixed text.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable

/**
 * Stored as values, so each lambda is created once and shared by every list that uses it.
 */
object DiscoverEmptyStates {
    val newsEmptyItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        EmptyMessage("暂无相关资讯")
    }
    val goodsEmptyItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        EmptyMessage("暂无相关好物")
    }
    val teacherEmptyItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        EmptyMessage("暂无相关老师")
    }
    val courseEmptyItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        EmptyMessage("暂无相关课程,看看其他栏目")
    }
}
