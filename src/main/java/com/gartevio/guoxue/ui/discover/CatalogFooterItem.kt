/*
 * Footer item of the classroom catalog list that reflects paging state from three shared states.
 * It shows a small spinner while more pages load, a total-count label once every entry is loaded,
 * and otherwise an empty padded box.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.theme.ColorPalette

private class CatalogFooterItem(
    private val catalogLoadingMore: MutableState<Boolean>,
    private val catalog: MutableState<List<ClassroomCatalogItem>>,
    private val catalogTotal: MutableState<Int>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp), contentAlignment = Alignment.Center
        ) {
            // Loading takes priority over the count. The label appears only once the catalog size
            // reaches catalogTotal: 20 loaded of 35 shows nothing, 35 of 35 shows the count, and a
            // total of 0 shows it even for an empty list.
            if (catalogLoadingMore.value) CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = ColorPalette.primary
            )
            else if (catalog.value.size >= catalogTotal.value) Text(
                "共 ${catalogTotal.value} 个线下班",
                fontSize = 12.sp,
                color = ColorPalette.textSecondary
            )
        }
    }
}
