/*
 * Builds the entries of the group filter dropdown: one for all groups, one for ungrouped records,
 * and one for each group. Each entry writes its value into the shared groupFilter state and closes
 * the menu through showGroupMenu. The filter uses null for all groups, 0 for ungrouped records and
 * a group id for a single group, and the highlighted entry is found by comparing against that same
 * state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

internal class GroupMenuContent(
    private val groupFilter: MutableState<Int?>,
    private val showGroupMenu: MutableState<Boolean>,
    private val groups: MutableState<List<GroupItem>>,
    private val density: DensityScale
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    groupMenuItem(
        density = density,
        showGroupMenu = showGroupMenu,
        label = "全部",
        selected = groupFilter.value == null,
        onClick = { groupFilter.value = null }
    )
    groupMenuItem(
        density = density,
        showGroupMenu = showGroupMenu,
        label = "未分组",
        selected = groupFilter.value != null && groupFilter.value == 0,
        onClick = { groupFilter.value = 0 }
    )
    for (g in groups.value) {
      // Groups without an id are skipped because they give no value to filter by; a group with id
      // 7 sets the filter to 7.
      val gid: Int = g.id?.toInt() ?: continue
      // A null name becomes empty and a null count shows as 0, so a group with neither is labelled
      // "(0)".
      val label: String = g.name.orEmpty() + "(${g.count?.toInt() ?: 0})"
      groupMenuItem(
          density = density,
          showGroupMenu = showGroupMenu,
          label = label,
          selected = groupFilter.value != null && groupFilter.value == gid,
          onClick = remember(gid) { { groupFilter.value = gid } }
      )
    }
  }

  companion object {
    @Composable
    internal fun groupMenuItem(
        density: DensityScale,
        showGroupMenu: MutableState<Boolean>,
        label: String,
        selected: Boolean,
        onClick: () -> Unit
    ) {
      // Selected entries use the primary color and the others use ink; the click wrapper is
      // rebuilt whenever a different onClick is passed in.
      DropdownMenuItem(
          text = {
            Text(
                text = label,
                color = if (selected) ColorPalette.primary else ColorPalette.ink,
                fontSize = density.sp(13.5f),
                fontFamily = AppTypography.sansFamily
            )
          },
          // Applies the selection and closes the menu
          onClick = remember(onClick) {
            {
              onClick()
              showGroupMenu.value = false
            }
          }
      )
    }
  }
}
