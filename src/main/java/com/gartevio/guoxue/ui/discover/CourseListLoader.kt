/*
 * Refreshes the online course list and then updates the split-layout selection, writing every
 * result into Compose state the caller owns. The two steps run in sequence, so the selection step
 * reads items as the refresh left them.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.CourseListLoader(
    mode: MutableState<CourseFilter>,
    sort: String,
    initialLoading: MutableState<Boolean>,
    endReached: MutableState<Boolean>,
    page: MutableState<Int>,
    selectedCateId: MutableState<Int>,
    items: MutableState<List<CourseListItem>>,
    total: MutableState<Int>,
    onlineError: MutableState<String?>,
    layoutMode: LayoutMode,
    selectedRoute: MutableState<NavDestination?>,
    catalog: MutableState<List<ClassroomCatalogItem>>,
) {
    // With the Offline filter no refresh happens and this function leaves items, page and total
    // unchanged.
    if (mode.value != CourseFilter.Offline) {
        refreshCourseList(
            sort = sort,
            initialLoading = initialLoading,
            endReached = endReached,
            page = page,
            selectedCateId = selectedCateId,
            items = items,
            total = total,
            onlineError = onlineError,
        )
    }
    // Runs in every filter mode, after any refresh call has returned.
    updateSplitSelection(
        layoutMode = layoutMode,
        selectedRoute = selectedRoute,
        mode = mode,
        catalog = catalog,
        items = items,
        scope = this.isActive,
    )
}
