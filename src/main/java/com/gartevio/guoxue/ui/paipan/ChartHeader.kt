/*
 * The pieces around the bazi chart pages: the collapsible header (day-master avatar, name, age,
 * zodiac, lunar and solar lines, the owner actions), its badges, and the box the pages fill.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.boldFontFamily
import com.gartevio.guoxue.ui.theme.regularFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale

/** The area under the header that the chart pages fill. */
@Composable
fun ChartBody(content: @Composable () -> Unit) {
    // Fills all the space it is given, so the pages draw into whatever room the parent leaves
    // below the header.
    Box(modifier = Modifier.fillMaxSize()) { content() }
}

/** Header of the chart: avatar, name with age and zodiac, the lunar and solar lines; empty lines are left out. */
@Composable
fun ChartHeader(
    avatarText: String,
    name: String,
    lunarLine: String,
    solarLine: String,
    actions: @Composable RowScope.() -> Unit,
    zodiacLine: String,
    ageLine: String,
    badges: @Composable () -> Unit,
) {
    // All sizes go through this DensityScale rather than fixed dp or sp values, so the whole
    // header follows that scale.
    val scale = rememberDensityScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.TopBarBackground)
            .padding(horizontal = scale.dp(16), vertical = scale.dp(12))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The circle is clipped before its background is drawn, so the accent fill is round.
            Box(
                modifier = Modifier
                    .size(scale.dp(44))
                    .clip(CircleShape)
                    .background(ColorPalette.Accent),
                contentAlignment = Alignment.Center
            ) {
                Text(avatarText, color = Color.White, fontSize = scale.sp(20), fontFamily = boldFontFamily)
            }
            // weight(1f) gives the name column the room left between the avatar and the actions,
            // which pushes the actions to the row's end.
            Column(modifier = Modifier.weight(1f).padding(start = scale.dp(12))) {
                Text(name, color = ColorPalette.TextPrimary, fontSize = scale.sp(16), fontWeight = FontWeight.SemiBold, fontFamily = boldFontFamily)
                // Age and zodiac share one line joined by two spaces, and empty values are
                // dropped. For example, only an age gives just the age with no gap. If both are
                // empty, the Text still renders with an empty string.
                Text(
                    listOf(ageLine, zodiacLine).filter { it.isNotEmpty() }.joinToString("  "),
                    color = ColorPalette.TextSecondary, fontSize = scale.sp(12), fontFamily = regularFontFamily
                )
            }
            // Actions run in their own Row, so callers get a RowScope, and they are spaced 8
            // scaled units apart.
            Row(horizontalArrangement = Arrangement.spacedBy(scale.dp(8)), verticalAlignment = Alignment.CenterVertically) {
                actions()
            }
        }
        // Each non-empty line gets its own Text, and an empty string adds nothing, unlike the age
        // line above.
        listOf(lunarLine, solarLine).filter { it.isNotEmpty() }.forEach {
            Text(it, color = ColorPalette.TextSecondary, fontSize = scale.sp(12), fontFamily = regularFontFamily)
        }
        // Badges go last, under the date lines. They decide for themselves whether to draw
        // anything, as ChartHeaderBadges does.
        badges()
    }
}

/** Marks the chart tabs when the 胎元、命宫、身宫 columns are switched on in the display settings. */
@Composable
fun ChartHeaderBadges(scale: DensityScale, selectedTab: MutableIntState, displaySettings: MutableState<Boolean>) {
    // Draws nothing when the setting is off or tab 0 is selected. For example, with the setting on
    // and tab 2 selected, the badge shows.
    if (!displaySettings.value || selectedTab.intValue == 0) return
    // The order of modifiers matters: top padding sits outside, the clip rounds the tinted
    // background, and the inner padding sits inside the tint.
    Text(
        "胎命身",
        modifier = Modifier
            .padding(top = scale.dp(6))
            .clip(RoundedCornerShape(scale.dp(4)))
            .background(ColorPalette.Accent.copy(alpha = 0.18f))
            .padding(horizontal = scale.dp(6), vertical = scale.dp(2)),
        color = ColorPalette.Accent,
        fontSize = scale.sp(11)
    )
}
