/*
 * Draws one teacher result as a tappable rounded card, finding the teacher by index and opening
 * its detail screen on tap.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

internal class SearchResultItemContent(private val nav: com.gartevio.guoxue.ui.nav.NavActions, private val items: List<com.gartevio.guoxue.data.TeacherItem>) {
    /**
     * index must lie within items, or the lookup throws. remember, keyed on nav and the teacher,
     * keeps one click action across recompositions until either changes. The clip comes first so
     * the rectangular background is cut to the same 14dp corners as the border. clickable comes
     * before padding, so the 12dp inset is tappable too. The name takes all spare width, which
     * pushes the title, shown only when not blank, to the right edge.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) { val t = items[index]; val onClick = remember(nav, t) { OpenTeacherAction(nav, t) }; Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ColorPalette.cardBackground, RectangleShape).border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(14.dp)).clickable(onClick = onClick).padding(12.dp), verticalAlignment = Alignment.CenterVertically) { Text("${t.name} 老师", modifier = Modifier.weight(1f, true), color = ColorPalette.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppTypography.serifFamily); if (t.title.isNotBlank()) Text(t.title, color = ColorPalette.textSecondary, fontSize = 11.sp) } }
}
