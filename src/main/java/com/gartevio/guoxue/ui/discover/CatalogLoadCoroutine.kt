/*
 * Runs as a coroutine block that may start the first catalog load and then recomputes the
 * split-layout selection from the current filter, the catalog and the course items.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Loads the first catalog page once when the offline filter is shown,
 * then refreshes the split-layout selection.
 */
class CatalogLoadCoroutine(
    private val mode: MutableState<CourseFilter>,
    private val catalogLoaded: MutableState<Boolean>,
    private val catalogLoading: MutableState<Boolean>,
    private val catalog: MutableState<List<ClassroomCatalogItem>>,
    private val catalogTotal: MutableState<Int>,
    private val catalogPage: MutableState<Int>,
    private val catalogError: MutableState<String?>,
    private val layoutMode: LayoutMode,
    private val selectedRoute: MutableState<NavDestination?>,
    private val items: MutableState<List<CourseListItem>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loads only in Offline mode, and only when neither a finished load nor one in progress is
        // recorded, so repeated runs do not start duplicate loads.
        if (mode.value == CourseFilter.Offline && !catalogLoaded.value && !catalogLoading.value) {
            loadFirstPage(catalogLoading, catalog, catalogTotal, catalogPage, catalogLoaded, catalogError)
        }
        // Runs on every invocation whatever the filter, after loadFirstPage returns when it was
        // called.
        updateSplitSelection(layoutMode, selectedRoute, mode, catalog, items, scope.isActive)
    }
}
