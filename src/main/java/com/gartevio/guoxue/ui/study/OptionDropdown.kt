/*
 * Shows a Material 3 dropdown of StudySortOrder choices whose state belongs entirely to the caller.
 * Visibility comes from expanded, and dismissals or picks are only reported through callbacks.
 * Each option becomes a clickable row with a fixed-width label column and a fixed-width check
 * column.
 */
@file:JvmName("OptionDropdownKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.gartevio.guoxue.ui.theme.ColorPalette

// Dropdown menu listing the options, marking the selected one with a check.
@Composable
fun OptionDropdown(
    expanded: Boolean,
    options: List<StudySortOrder>,
    selected: StudySortOrder,
    onDismiss: () -> Unit,
    onPick: (StudySortOrder) -> Unit,
) {
    // Nothing is drawn while expanded is false, and onDismissRequest only reports an outside tap
    // or back press, so the caller must reset expanded to close the menu.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(10),
        containerColor = ColorPalette.card,
    ) {
        for (option in options) {
            // Matching uses ==, so every option equal to selected is highlighted, and none is if
            // selected matches no option.
            val isSelected = option == selected
            // Clicking calls onPick but does not call onDismiss, so closing after a pick is up to
            // the caller.
            Row(
                modifier = Modifier
                    .clickable(onClick = remember(onPick, option) { { onPick(option) } })
                    .padding(horizontal = 14.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    option.label,
                    modifier = Modifier.width(76.dp),
                    color = if (isSelected) ColorPalette.primary else ColorPalette.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                )
                // Unselected rows keep this empty Text so the 14 dp column is always reserved and
                // labels stay aligned.
                Text(
                    text = if (isSelected) "✓" else "",
                    modifier = Modifier.width(14.dp),
                    color = ColorPalette.primary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
