/*
 * Draws one selectable row of a cache-target list, with a checkbox and a one-line title that both
 * drive the same checked state keyed by item id.
 */
package com.gartevio.guoxue.offline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
private fun LazyItemScope.ItemListContent(
    items: List<CacheTarget>,
    checked: SnapshotStateMap<Int, Boolean>,
    index: Int,
) {
    // index must lie within items, or this throws IndexOutOfBoundsException.
    val item = items[index]
    // Tapping anywhere on the row goes through ToggleCheckedAction, so the row and the checkbox
    // change the same entry.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = ToggleCheckedAction(checked, item)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An id with no entry shows as unchecked, because only an explicit true counts.
        Checkbox(
            checked = checked[item.id] == true,
            onCheckedChange = ToggleCheckedListener(checked, item),
            colors = CheckboxDefaults.colors(checkedColor = ColorPalette.primary),
        )
        // Long titles are cut to a single line and end with an ellipsis.
        Text(
            text = item.title,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
