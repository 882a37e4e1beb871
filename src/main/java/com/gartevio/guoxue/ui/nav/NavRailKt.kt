/*
 * Draws a fixed-width vertical navigation rail: a logo at the top, the tab list below it, and
 * search and avatar buttons pushed to the bottom, with a 1dp divider on the right edge. NavRail
 * passes the current tab, the tab list, the set of tabs that show a dot and all callbacks down to
 * NavItemList. NavItemList draws one NavItem per tab and lays an animated indicator bar over them.
 * Taps go straight to the caller's lambdas. Apart from the indicator animation and the remembered
 * interaction sources, nothing here holds state, so the caller must recompose with a new current
 * tab for the highlight to move.
 */
@file:JvmName("NavRailKt")

package com.gartevio.guoxue.ui.nav

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R.drawable as AppDrawables
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.common.gxHoverFill
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
fun AvatarItem(onAvatar: () -> Unit) {
    // The 44dp outer box is the tap target around a 40dp circle, leaving 2dp on each side. Setting
    // indication to null shows no ripple, and the same holds for every clickable in this file.
    Box(
        modifier = Modifier
            .size(44.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onAvatar
            ),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .drawGradientBackground(
                    angleDegrees = 140f,
                    0f to Color(0xFFEFE4D0),
                    1f to Color(0xFFCDB692)
                )
                .border(2.dp, Color.White, CircleShape)
        )
    }
}

@Composable
fun LogoItem(onLogo: () -> Unit) {
    // The shadow uses the same 13dp rounded shape as the clip that follows, so its outline matches
    // the gradient tile.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onLogo
            )
            .size(46.dp)
            .shadow(
                6.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = ColorPalette.primaryDark.copy(alpha = 0.35f),
                spotColor = ColorPalette.primaryDark.copy(alpha = 0.9f)
            )
            .clip(RoundedCornerShape(13.dp))
            .drawGradientBackground(
                angleDegrees = 160f,
                0f to Color(0xFFB84228),
                1f to Color(0xFF8F2C22)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Padding of 9dp on each side of the 46dp tile leaves 28dp for the logo.
        Image(
            painter = painterResource(AppDrawables.rail_logo_white),
            contentDescription = "示例书院",
            modifier = Modifier.fillMaxSize().padding(9.dp)
        )
    }
}

@Composable
fun SearchButton(onSearch: () -> Unit) {
    // The width is 76dp, the same as a NavItem, so search lines up with the tab column. The
    // centred spacing keeps the icon and label together in the middle of the 58dp height.
    Column(
        modifier = Modifier
            .size(width = 76.dp, height = 58.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onSearch
            ),
        verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(AppDrawables.ic_search),
            contentDescription = "搜索",
            modifier = Modifier.size(23.dp),
            tint = ColorPalette.textSecondary
        )
        Text(
            text = "搜索",
            color = ColorPalette.textSecondary,
            fontSize = 11.sp
        )
    }
}

@Composable
fun NavRail(
    current: NavTab,
    items: List<NavTab>,
    selected: Set<NavTab>,
    width: Int,
    onSelect: (NavTab) -> Unit,
    onLogo: () -> Unit,
    onSearch: () -> Unit,
    onAvatar: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(width.dp)
            .fillMaxHeight()
            .background(ColorPalette.card)
    ) {
        // systemBarsPadding keeps the contents clear of the system bars, while the card background
        // in the outer box still fills the whole height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(top = 16.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LogoItem(onLogo)
            // The list is centred horizontally in this column. NavItemList relies on that centring
            // when it offsets its indicator back to the rail's left edge, which is why it also
            // receives width.
            NavItemList(
                current = current,
                items = items,
                selected = selected,
                width = width,
                onSelect = onSelect,
                modifier = Modifier.padding(top = 26.dp)
            )
            // The weighted spacer takes up all the leftover height, so search and avatar sit at
            // the bottom whatever the number of tabs.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SearchButton(onSearch)
                AvatarItem(onAvatar)
            }
        }
        // Vertical divider on the rail's right edge
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .width(1.dp)
                .background(ColorPalette.divider)
        )
    }
}

@Composable
fun NavItem(tab: NavTab, selected: Boolean, hasDot: Boolean, onClick: () -> Unit) {
    // The selected tab gets a soft primary fill, and its hover fill is switched off below so that
    // only unselected tabs react to hover.
    val bg = if (selected) ColorPalette.primarySoft else Color.Transparent
    Box(
        modifier = Modifier
            .size(width = 76.dp, height = 66.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(bg)
            .gxHoverFill(
                base = Color.Transparent,
                hover = ColorPalette.hoverSoft,
                enabled = !selected
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The selected state changes the icon to tab.iconOn, the tint and label colour to
            // primary, and the label weight to bold.
            val icon = if (selected) tab.iconOn else tab.icon
            Icon(
                painter = painterResource(icon),
                contentDescription = tab.label,
                modifier = Modifier.size(25.dp),
                tint = if (selected) ColorPalette.primary else ColorPalette.tabInactive
            )
            Text(
                text = tab.label,
                color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                fontSize = 11.5.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
        // The dot is placed from the box's top-left corner at x 45dp. A 25dp icon centred in 76dp
        // spans 25.5 to 50.5dp, so the dot overlaps the icon's right edge. The 9dp card-coloured
        // disc around the 7dp dot leaves a 1dp ring that separates it from the icon.
        if (hasDot) {
            Box(
                modifier = Modifier
                    .offset(x = 45.dp, y = 13.dp)
                    .size(9.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.card),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.primary)
                )
            }
        }
    }
}

@Composable
fun NavItemList(
    current: NavTab,
    items: List<NavTab>,
    selected: Set<NavTab>,
    width: Int,
    onSelect: (NavTab) -> Unit,
    modifier: Modifier
) {
    // These values must match NavItem's 66dp height and the 4dp column spacing below, or the
    // indicator will drift away from its tab further down the list.
    val itemHeight = 66f
    val gap = 4f
    val step = itemHeight + gap
    Box(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Selection is decided by equality with current, and the dot by membership in the
            // selected set, so several tabs can show dots while only one is highlighted.
            items.forEach { tab ->
                NavItem(
                    tab = tab,
                    selected = tab == current,
                    hasDot = selected.contains(tab),
                    onClick = { onSelect(tab) }
                )
            }
        }
        // indexOf returns -1 when current is not in items, and then no indicator is drawn. If a
        // tab appears twice, the bar follows its first occurrence.
        val index = items.indexOf(current)
        if (index >= 0) {
            val indicatorHeight = 24f
            // The bar is centred on its tab. For index 2 this gives 2 × 70 + (66 − 24) / 2 =
            // 161dp.
            val targetY = (index * step + (itemHeight - indicatorHeight) / 2f).dp
            // The bar slides to each new target over 180ms. Because this call sits inside the if,
            // the animation is dropped whenever current leaves the list. When it comes back, the
            // bar appears at its target without sliding.
            val y by animateDpAsState(
                targetValue = targetY,
                animationSpec = tween(180, easing = FastOutSlowInEasing),
                label = "railIndicator"
            )
            // The list is 76dp wide and centred, so its left edge is (width − 76) / 2 from the
            // rail's edge. Offsetting by the negative of that puts the 3dp bar flush with the
            // rail's left edge; a 96dp rail gives −10dp. Offset does not change layout, so the bar
            // does not widen the list.
            Box(
                modifier = Modifier
                    .offset(x = (-(width - 76f) / 2f).dp, y = y)
                    .size(width = 3.dp, height = indicatorHeight.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(ColorPalette.primary)
            )
        }
    }
}
