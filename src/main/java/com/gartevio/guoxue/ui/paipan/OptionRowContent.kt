/*
 * Renders one row of a lazy option list, marking the entry equal to current as selected and
 * tagging entries also found in the customs list. A row tap calls onPick with the item, or with an
 * empty string when it is already selected, so a second tap clears the choice. While editing is
 * true, row taps are disabled and custom entries instead show a delete text wired to
 * RemoveCustomNoteAction with the type, the item and the shared customs state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.DimensionType
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

// Filled check-mark icon, built once on first use.
private val CheckIcon: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    // LazyThreadSafetyMode.NONE skips locking: the first read builds the vector and every later
    // row reuses that same instance.
    ImageVector.Builder(
        name = "Filled.Check",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).addPath(
        pathData = PathData {
            moveTo(9f, 16.17f)
            lineTo(4.83f, 12f)
            lineToRelative(-1.42f, 1.41f)
            lineTo(9f, 19f)
            lineTo(21f, 7f)
            lineToRelative(-1.41f, -1.41f)
            // close() joins the outline back to its start so the fill covers it as one shape.
            close()
        },
        fill = SolidColor(Color.Black)
    ).build()
}

// One selectable row in the option sheet. Selected rows show a check and
// bold primary text; tapping a row picks that value.
internal class OptionRowContent(
    private val items: List<String>,
    private val current: String,
    private val customs: MutableState<List<String>>,
    private val density: DensityScale,
    private val onPick: (String) -> Unit,
    private val editing: MutableState<Boolean>,
    private val type: DimensionType,
) {

    /**
     * The invoke operator lets the list call an instance like a function per index; index must lie
     * within items, since get throws otherwise.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items.get(index)
        // Selection is plain string equality, so duplicate strings in items would all render as
        // selected.
        val selected = item == current
        // Reading customs.value during composition makes the row recompose when the custom list
        // changes.
        val isCustom = customs.value.indexOf(item) >= 0
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The row's click is turned off in edit mode so a tap there cannot change the
            // selection while entries are being removed.
            Row(
                horizontalArrangement = Arrangement.spacedBy(density.dp(10f)),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(density.dp(46f))
                    .clickable(
                        enabled = !editing.value,
                        onClick = {
                            onPick(if (selected) "" else item)
                        },
                    )
                    .padding(horizontal = density.dp(18f)),
            ) {
                // Selected rows change both color and weight, so the choice stays visible even in
                // edit mode, where the check icon is hidden.
                Text(
                    text = item,
                    color = if (selected) {
                        ColorPalette.primary
                    } else {
                        Color(0xFF3A352D)
                    },
                    fontSize = density.sp(14.5f),
                    fontWeight = if (selected) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    },
                    fontFamily = AppTypography.sansFamily,
                )
                // The small tag appears in both modes and only for items present in customs.
                if (isCustom) {
                    Text(
                        text = "自定义",
                        color = ColorPalette.textWeak,
                        fontSize = density.sp(10f),
                        fontFamily = AppTypography.sansFamily,
                    )
                }
                // The weighted spacer takes the remaining width, pushing the delete text or check
                // icon to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Edit mode and the check are exclusive: in edit mode non-custom rows show nothing
                // at the end, and a selected row loses its check.
                if (editing.value) {
                    if (isCustom) {
                        // This text has its own clickable, so it still responds while the row's
                        // click is disabled.
                        Text(
                            text = "删除",
                            color = ColorPalette.danger,
                            fontSize = density.sp(12.5f),
                            fontFamily = AppTypography.sansFamily,
                            modifier = Modifier.clickable(
                                onClick = RemoveCustomNoteAction(type, item, customs),
                            ),
                        )
                    }
                } else if (selected) {
                    Icon(
                        imageVector = CheckIcon,
                        contentDescription = null,
                        modifier = Modifier.size(density.dp(17f)),
                        tint = ColorPalette.primary,
                    )
                }
            }
            // Bottom divider line
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF7F1E6)),
            )
        }
    }
}
