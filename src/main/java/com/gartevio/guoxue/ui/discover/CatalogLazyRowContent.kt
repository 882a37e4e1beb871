/*
 * Adds one CatalogRowItem per catalog entry to a lazy list, passing each the scale and the
 * selection callback.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.dianji.ActionLambda
import com.gartevio.guoxue.ui.theme.DensityScale

fun LazyListScope.CatalogLazyRowContent(
    items: List<ClassroomCatalogItem>,
    teacherDetail: TeacherDetailData,
    ti: DensityScale,
    onSelect: (Int) -> Unit,
) {
    // Keys come from ActionLambda built with 1 and the teacher detail; Compose throws if two items
    // share a key.
    items(items, key = ActionLambda(1, teacherDetail)) { item ->
        CatalogRowItem(item, ti, onSelect)
    }
}
