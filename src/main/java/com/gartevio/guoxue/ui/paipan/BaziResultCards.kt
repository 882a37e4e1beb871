/*
 * Draws the header row of one foldable triad card and its three-state mark. TriCard tints the
 * title, the tag pill and the mark with tagColor of the item's tag, and shows how many entries the
 * item has and how many are opened. TriMark shows the current TriMode and passes taps back to the
 * caller. The caller owns all state: both cards only read their arguments and report taps through
 * onFold and onTri.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SerifFamily
import com.gartevio.guoxue.ui.theme.gxDimens

// 三合折叠卡。tag 按吉/凶/其他染色。

@Composable
fun TriCard(
    item: PaipanUi.TriItem, tri: PaipanUi.TriMode, count: Int,
    enabled: Boolean, bodyVisible: Boolean,
    onFold: () -> Unit, onTri: () -> Unit,
) {
    // d supplies the scaled dp and sp sizes, and tc is the one tint shared by arrow, title, tag
    // pill and mark. bo is a bare Modifier that each child builds its own chain from.
    val d = gxDimens(); val tc = tagColor(item.tag); val bo = Modifier
    // The row is tinted and its arrow turned only while enabled. It takes fold taps only while
    // bodyVisible; otherwise the row ignores taps.
    Row(
        bo.fillMaxWidth().background(if (enabled) Color(0xFFF9F5EC) else Color.Transparent)
            .then(if (bodyVisible) bo.clickable { onFold() } else bo)
            .padding(horizontal = d.dp(14), vertical = d.dp(11)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 折叠箭头占位，展开时旋转 90°
        Box(bo.size(d.dp(11)), contentAlignment = Alignment.Center) {
            // The 11dp box stays even when the arrow is hidden, so the title does not shift. The
            // arrow points down (90°) when enabled and right otherwise.
            if (bodyVisible) Text("▶", color = tc, fontSize = d.sp(9f), modifier = bo.rotate(if (enabled) 90f else 0f))
        }
        Spacer(bo.width(d.dp(9)))
        Column(verticalArrangement = Arrangement.spacedBy(d.dp(3))) {
            Text(item.title, fontSize = d.sp(13.5f), fontWeight = FontWeight.SemiBold, fontFamily = SerifFamily, color = tc)
            // The caller passes count, so an item with 5 entries and count 2 reads "5 项 · 已开 2".
            Text("${item.items.size} 项 · 已开 $count", fontSize = d.sp(10f), color = ColorPalette.InkSoft)
        }
        // The weighted spacer takes all free width, pushing the tag pill and the mark to the row's
        // end.
        Spacer(bo.weight(1f))
        Text(item.tag, fontSize = d.sp(10f), color = tc,
            modifier = bo.clip(RoundedCornerShape(d.dp(7))).border(d.dp(1), tc, RoundedCornerShape(d.dp(7)))
                .padding(horizontal = d.dp(7), vertical = d.dp(2)))
        Spacer(bo.width(d.dp(8)))
        // Taps on the mark go to onTri, not onFold, so choosing a mode never folds the card.
        TriMark(tri, tc, onTri)
    }
}

// 非 NONE 时填色并显示标记：ALL=✓，其余=▪；点击交给 onTap。
@Composable
fun TriMark(mode: PaipanUi.TriMode, tint: Color, onTap: () -> Unit) {
    val d = gxDimens()
    val on = mode != PaipanUi.TriMode.NONE
    val bo = Modifier
    // The border is always drawn in the tint, so NONE still shows an empty outlined square. The
    // box stays clickable in every mode.
    Box(
        bo.size(d.dp(19)).clip(RoundedCornerShape(d.dp(5)))
            .background(if (on) tint else Color.Transparent)
            .border(d.dp(1.5f), tint, RoundedCornerShape(d.dp(5)))
            .clickable { onTap() },
        contentAlignment = Alignment.Center,
    ) {
        if (on) {
            // The glyph uses the deep background colour so it stands out against the tint fill,
            // and its lineHeight matches the font size to keep it centred.
            Text(if (mode == PaipanUi.TriMode.ALL) "✓" else "▪", color = PaipanColors.BgDeep, fontSize = d.sp(11f),
                fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, lineHeight = d.sp(11f))
        }
    }
}

// 吉/凶/其他 三色
fun tagColor(tag: String): Color = when (tag) {
    "吉" -> Color(0xFFC0392B)
    "凶" -> Color(0xFF3F7A4A)
    else -> Color(0xFFB08842)
}
