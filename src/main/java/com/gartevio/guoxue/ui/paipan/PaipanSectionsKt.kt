/*
 * Renders pieces of a paipan table in Compose. PaipanCellColumn draws one fixed-width column per
 * PaipanCell, stacking an optional header, a title, two title/subtitle pairs and an optional
 * footer. PaipanItemRow draws a label followed by cells whose text and color come from a
 * caller-supplied renderer. Every size goes through rememberDesignScale, and both kinds of cell
 * use the same width of 44, so their columns line up. The caller owns the ScrollState, so rows
 * given the same state scroll horizontally together.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun PaipanCellColumn(
    item: PaipanCell,
    onAction: (PaipanCell) -> Unit,
    onDelete: (PaipanCell) -> Unit,
) {
    val s = rememberDesignScale()
    // Clip is applied before background so the highlight fill gets rounded corners. The click
    // handler is added before the padding, so the whole cell is tappable.
    var cellModifier: Modifier = Modifier
        .width(s.toPxFloat(44))
        .clip(RoundedCornerShape(s.toPxFloat(5)))
        .background(if (item.highlighted) PaipanColors.TableHead else Color.Transparent)
    // The cell is clickable only when it carries a link; the secondary link takes precedence
    if (item.secondaryLink != null) {
        // When secondaryLink is set, taps go to onDelete even if primaryLink is also set. A cell
        // with neither link gets no click handler or ripple.
        cellModifier = cellModifier.clickable { onDelete(item) }
    } else if (item.primaryLink != null) {
        cellModifier = cellModifier.clickable { onAction(item) }
    }

    Column(
        cellModifier.padding(vertical = s.toPxFloat(2)),
        verticalArrangement = Arrangement.spacedBy(s.toPxFloat(1)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header and footer are skipped when empty, so those cells are shorter. The title
        // always renders, even when empty.
        if (item.header.isNotEmpty()) {
            Text(item.header, color = ColorPalette.EntertainmentText, fontSize = s.toPxPacked(9f), fontFamily = AppTypography.sansFamily)
        }
        Text(item.title, color = ColorPalette.EntertainmentText, fontSize = s.toPxPacked(9f), fontFamily = AppTypography.sansFamily)

        // The upper pair is drawn above the lower pair, and each main text is colored by its own
        // content.
        TitleWithSubtitle(item.upperMain, item.upperSub)
        TitleWithSubtitle(item.lowerMain, item.lowerSub)

        if (item.footer.isNotEmpty()) {
            // footerSub shows only when footer is non-empty, whatever footerSub holds.
            Column(Modifier.padding(top = s.toPxFloat(2)), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(item.footer, color = ColorPalette.EntertainmentText, fontSize = s.toPxPacked(8.5f), fontFamily = AppTypography.sansFamily)
                Text(item.footerSub, color = ColorPalette.EntertainmentText, fontSize = s.toPxPacked(8.5f), fontFamily = AppTypography.sansFamily)
            }
        }
    }
}

@Composable
fun TitleWithSubtitle(title: String, subtitle: String) {
    val s = rememberDesignScale()
    // Bottom alignment sets the 8-size subtitle level with the bottom of the 12.5-size title.
    Row(Modifier, verticalAlignment = Alignment.Bottom) {
        // The color is built by passing FiveElementColors.colorOf of the title text to Color, so
        // identical titles always get the same color.
        Text(title, color = Color(FiveElementColors.colorOf(title)), fontSize = s.toPxPacked(12.5f), fontWeight = FontWeight.Medium, fontFamily = AppTypography.titleFamily)
        Text(subtitle, color = ColorPalette.EntertainmentSubText, fontSize = s.toPxPacked(8f), fontFamily = AppTypography.sansFamily)
    }
}

@Composable
fun PaipanItemRow(
    label: String,
    items: List<PaipanCell>,
    scrollState: ScrollState,
    itemRenderer: (PaipanCell) -> Pair<String, Color>,
) {
    val s = rememberDesignScale()
    // The IntrinsicSize.Min height lets the label's fillMaxHeight stretch to the tallest item, so
    // the head background covers the full row height.
    Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            modifier = Modifier
                .width(s.toPxFloat(34))
                .fillMaxHeight()
                .background(PaipanColors.TableHead)
                .padding(start = s.toPxFloat(4), top = s.toPxFloat(4), bottom = s.toPxFloat(4)),
            color = ColorPalette.EntertainmentText,
            fontSize = s.toPxPacked(9.5f),
            fontFamily = AppTypography.sansFamily,
        )
        // weight(1f) gives the scrolling area whatever width is left after the 34-wide label, and
        // horizontalScroll lets the items run past it.
        Row(
            Modifier
                .weight(1f, fill = true)
                .horizontalScroll(scrollState)
                .padding(horizontal = s.toPxFloat(4), vertical = s.toPxFloat(4)),
            verticalAlignment = Alignment.Top,
        ) {
            items.forEach { item ->
                val (text, color) = itemRenderer(item)
                Text(
                    text,
                    modifier = Modifier.width(s.toPxFloat(44)),
                    color = color,
                    fontSize = s.toPxPacked(9.5f),
                    fontFamily = AppTypography.sansFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
