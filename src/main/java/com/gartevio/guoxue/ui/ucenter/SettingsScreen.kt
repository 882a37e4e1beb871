/*
 * Draws a full-screen settings page: a header with a back arrow, a thin divider, then a scrolling
 * list of rows with an optional footer below. SettingsScreen passes each SettingsRow value to the
 * SettingsRow composable, which styles itself by its selected flag. HeaderBar only reports back
 * taps, and the screen turns them into nav.pop(). The rows and the footer share one vertical
 * scroll, so the footer moves with the list.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.common.gxHoverFillEnabled
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.titleFontFamily

@Composable
fun SettingsScreen(nav: NavActions, sections: List<SettingsRow>, footer: (@Composable () -> Unit)? = null) {
    Column(Modifier.fillMaxSize().background(ColorPalette.card)) {
        HeaderBar(onBack = { nav.pop() })
        // A one-dp line separates the fixed header from the scrolling area.
        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.line))
        // Only this inner column scrolls; the header and divider above it stay in place.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                sections.forEach { SettingsRow(it) }
            }
            // A null footer draws nothing; otherwise it sits after the rows, outside their 14 dp
            // padding.
            footer?.invoke()
        }
    }
}

@Composable
fun HeaderBar(onBack: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(start = 22.dp, top = 8.dp, end = 22.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the arrow glyph is clickable, not the whole header row.
        Text("‹", color = ColorPalette.ink, fontSize = 22.sp, modifier = Modifier.clickable { onBack() })
        Spacer(Modifier.width(12.dp))
        Text("设置与帮助", color = ColorPalette.ink, fontSize = 21.sp, fontWeight = FontWeight.SemiBold,
            fontFamily = titleFontFamily)
    }
}

@Composable
fun SettingsRow(row: SettingsRow) {
    // Modifier order matters: clip comes before background and clickable so the fill and ripple
    // take the rounded shape, and padding comes last so the whole padded area is tappable.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(if (row.selected) ColorPalette.primarySoft else Color.Transparent)
            .gxHoverFillEnabled(!row.selected)
            .clickable(onClick = row.onTap)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all leftover width, which pushes the trailing text and
        // chevron to the right edge.
        Text(row.label, color = if (row.selected) ColorPalette.primary else ColorPalette.ink, fontSize = 14.sp,
            fontWeight = if (row.selected) FontWeight.Medium else FontWeight.Normal,
            modifier = Modifier.weight(1f))
        // Trailing text is drawn only when it is non-null, with 6 dp of space before the chevron.
        row.trailing?.let {
            Text(it, color = ColorPalette.textSecondary, fontSize = 12.5.sp,
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 0.dp))
        }
        // The chevron uses the primary color when selected and a fixed color literal otherwise.
        Text("›", color = if (row.selected) ColorPalette.primary else Color(0xFFC2B8A4), fontSize = 16.sp)
    }
}
