/*
 * Draws the book-cover card, the search bar, the section header and the notice pill used on the
 * classics screens. TitleCard passes its title to pickGradient, so the same title always gets the
 * same colour pair. It then strips the title and lays it out as vertical columns of at most five
 * characters. The other composables are stateless: they only render their arguments and pass taps
 * to the supplied callback.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.ui.theme.serifFamily

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.ColorPalette

// Cover background gradient pairs, one is picked per title.
private val djCoverGradients: List<Pair<Color, Color>> = listOf(
    Color(0xFFC0492E) to Color(0xFFD9714E),
    Color(0xFFA67C1E) to Color(0xFFC89A3C),
    Color(0xFF1E6B50) to Color(0xFF3E8E6E),
    Color(0xFF2B5A8E) to Color(0xFF4A7AAC),
    Color(0xFF6A4A78) to Color(0xFF8A6A98),
    Color(0xFF8A5A32) to Color(0xFFA87A50)
)

/**
 * The caller's modifier sets the card's size. The title is drawn one character per line, in
 * columns that are read right to left. The parameters vertical and columnLength are not read by
 * this body.
 */
@Composable
fun BookCover(
    title: String,
    modifier: Modifier,
    fontSize: Int,
    cornerRadius: Int = 6,
    vertical: Boolean = true,
    badge: String? = null,
    columnLength: Int = 5
) {
    val pair = pickGradient(title)
    // The gradient runs from the first colour of the pair to the second, along the default
    // diagonal of linearGradient.
    val brush = Brush.linearGradient(listOf<Color>(pair.first, pair.second))
    // clip comes before background, so the gradient is cut to the rounded corners.
    Box(modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)).background(brush = brush), contentAlignment = Alignment.Center) {
        // Thin vertical line near the left edge of the cover.
        Box(modifier = Modifier.fillMaxSize().padding(start = 8.dp)) {
            Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(Color.White.copy(alpha = 0.22f)))
        }
        // Whitespace and the middle dot U+00B7 are dropped before chunking, so they never take up
        // a cell. For example, "A·B C" becomes "ABC".
        val clean = buildString {
            for (char in title) {
                if (!char.isWhitespace()) {
                    if (char != '\u00b7') {
                        append(char)
                    }
                }
            }
        }
        // A title of seven characters "ABCDEFG" becomes ["ABCDE", "FG"]. After the reversal below,
        // "FG" is drawn on the left and "ABCDE" on the right.
        val paddedRows = clean.chunked(5)
        Row(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            // Columns are laid out right to left.
            for (chunk in paddedRows.reversed()) {
                // The Row aligns columns to the top, so a shorter last column starts level with
                // the full ones.
                Column(horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                    for (char in chunk) {
                        Text(text = char.toString(), fontSize = fontSize.sp, color = Color.White, fontWeight = FontWeight.Normal, fontFamily = serifFamily, textAlign = TextAlign.Center)
                    }
                }
            }
        }
        // The badge is declared after the text, so the Box draws it on top. It sits in the
        // top-left corner with only its bottom-right corner rounded.
        if (badge != null) {
            Box(
                modifier = Modifier.align(Alignment.TopStart).clip(RoundedCornerShape(bottomEnd = 6.dp)).background(ColorPalette.badgeBg).padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                Text(text = badge, fontSize = 8.5.sp, color = ReaderColors.gold2, fontWeight = FontWeight.Bold, fontFamily = monoFamily)
            }
        }
    }
}

@Composable
fun PlaceholderNotice(visible: Boolean) {
    // When not visible, nothing is emitted and no space is taken.
    if (!visible) return
    Box(modifier = Modifier.padding(top = 8.dp).clip(RoundedCornerShape(6.dp)).background(ReaderColors.noticeBg).padding(horizontal = 8.dp, vertical = 3.dp)) {
        Text(text = "样例数据 · 后端接口未上线", fontSize = 9.5.sp, color = ReaderColors.goldBg, fontWeight = FontWeight.Bold)
    }
}

/**
 * The query is shown as plain text and cannot be edited. A tap anywhere on the bar calls onClick.
 */
@Composable
fun SearchBar(query: String, filterLabel: String? = null, onClick: () -> Unit) {
    // clickable comes before the horizontal padding, so the padded edges also respond to taps.
    Row(
        modifier = Modifier.fillMaxWidth().height(42.dp).clip(RoundedCornerShape(12.dp)).background(ColorPalette.card).border(1.dp, ColorPalette.line, RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(horizontal = 13.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(id = R.drawable.ic_dj_search), contentDescription = null, modifier = Modifier.size(17.dp), tint = ColorPalette.textSecondary)
        // weight(1f) takes the free width, which pushes the filter chip to the end. Long queries
        // are cut to one line with an ellipsis.
        Text(text = query, modifier = Modifier.padding(start = 9.dp).weight(1f), color = ColorPalette.textSecondary, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        if (filterLabel != null) {
            Row(
                modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(ColorPalette.primarySoft).padding(horizontal = 9.dp, vertical = 4.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                Text(text = filterLabel, fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold, color = ColorPalette.primaryDeep)
                Icon(painter = painterResource(id = R.drawable.ic_dj_chevron_down), contentDescription = null, modifier = Modifier.size(11.dp).padding(start = 0.dp), tint = ColorPalette.primaryDeep)
            }
        }
    }
}

@Composable
fun SectionHeader(title: String, sub: String, trailing: String? = null) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        // A 7dp square turned 45 degrees gives the gold diamond marker.
        Box(modifier = Modifier.size(7.dp).rotate(45f).background(ColorPalette.gold))
        Text(text = title, modifier = Modifier.padding(start = 8.dp), color = ColorPalette.ink, fontWeight = FontWeight.Bold, fontSize = 13.5.sp, fontFamily = serifFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
        // A sub that is empty or only whitespace is left out entirely.
        if (!sub.isBlank()) {
            // fill = false lets the subtitle shrink and ellipsize when space is short, without
            // stretching when space is spare.
            Text(text = sub, modifier = Modifier.weight(1f, fill = false).padding(start = 8.dp), color = ColorPalette.textWeak, fontSize = 10.sp, fontFamily = monoFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        // This divider takes whatever width remains, which pushes the trailing text to the right
        // edge.
        Box(modifier = Modifier.weight(1f).padding(horizontal = 8.dp).height(1.dp).background(ColorPalette.border))
        if (trailing != null) {
            Text(text = trailing, color = ColorPalette.textWeak, fontSize = 10.sp, fontFamily = monoFamily)
        }
    }
}

/**
 * The index is the sum of the title's UTF-16 code units modulo the number of gradients. For
 * example, "AB" gives 65 + 66 = 131, and 131 % 6 = 5, so it gets the last pair.
 */
fun pickGradient(title: String): Pair<Color, Color> {
    // An empty title maps to index 0, the first pair.
    val idx = if (title.isEmpty()) 0 else {
        var sum = 0
        for (i in title.indices) sum += title[i].code
        sum % djCoverGradients.size
    }
    return djCoverGradients[idx]
}
