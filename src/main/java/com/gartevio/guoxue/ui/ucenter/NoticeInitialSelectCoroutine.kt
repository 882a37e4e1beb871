/*
 * Runs the notice screen's first load by fetching into the shared state holders. Afterwards, only
 * in split layout when the screen is a tab root, it picks the notice to highlight. An already open
 * detail takes priority over the first notice in the list.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import androidx.compose.runtime.MutableState

/**
 * Initial-load effect of the notice screen: loads the notices, then in split tab-root mode selects one.
 */
suspend fun CoroutineScope.NoticeInitialSelectCoroutine(mode: LayoutMode, asTabRoot: Boolean, nav: NavActions, loading: MutableState<Boolean>, notices: MutableState<List<Notice>>, page: MutableState<Int>, hasMore: MutableState<Boolean>, errorMsg: MutableState<String?>, selectedId: MutableState<Int?>) {
                fetchNotices(loading, notices, page, hasMore, errorMsg)
                // 拆分模式且作为 tab 根：首次载入后自动选中，优先恢复当前 detail
                if (isActive && mode == LayoutMode.SPLIT && asTabRoot) {
                    val d = nav.currentDetail()
                    if (d != null) {
                        // When a detail is already open, only the matching notice is highlighted
                        // and no navigation is issued. If nothing matches, selectedId keeps its
                        // old value.
                        notices.value.firstOrNull { courseRouteOf(it) == d }?.let { selectedId.value = it.id }
                    } else {
                        val first = notices.value.firstOrNull()
                        if (first != null) {
                            // The first notice is selected and opened only when it yields a route.
                            // A null route, or an empty list, leaves the selection and navigation
                            // untouched.
                            courseRouteOf(first)?.let {
                                selectedId.value = first.id
                                nav.select(it)
                            }
                        }
                    }
                }
            }
