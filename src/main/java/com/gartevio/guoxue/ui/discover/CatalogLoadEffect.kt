/*
 * A suspend wrapper that passes the six catalog state holders unchanged to loadFirstPage, so a
 * caller's effect can start the first-page catalog load.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem

internal suspend fun CatalogLoadEffect(
    catalogLoading: MutableState<Boolean>,
    catalog: MutableState<List<ClassroomCatalogItem>>,
    catalogTotal: MutableState<Int>,
    catalogPage: MutableState<Int>,
    catalogLoaded: MutableState<Boolean>,
    catalogError: MutableState<String?>,
) {
    loadFirstPage(catalogLoading, catalog, catalogTotal, catalogPage, catalogLoaded, catalogError)
}
