/*
 * Shared Compose building blocks for the chart screens: list rows with a bottom divider, a top bar
 * with selectable text items, a dark person header card, two kinds of segmented selectors, a
 * toggle, and a page frame. Nearly every composable calls rememberGxDimens once and passes raw Int
 * or Float sizes through dims.scaledDp and dims.scaledSp, so callers give unscaled numbers.
 * NavigationScreen combines TopBarWithSelectableList with ContentContainer. The selectors and the
 * toggle hold no state of their own: the caller owns selectedIndex or checked and updates it from
 * the callback.
 */
@file:JvmName("PaipanComposablesKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.TitleFont
import com.gartevio.guoxue.ui.theme.rememberGxDimens

/**
 * 单行条目: 标题, 可选副标题, 右侧内容, 底部分隔线
 */
@Composable
public fun PaipanInfoCard(
    text: String,
    subtitle: String? = null,
    height: Int = 54,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // One dims instance serves every size below. The height parameter is unscaled, so the default
    // 54 goes through dims.scaledDp like the spacing values.
    val dims = rememberGxDimens()
    Column {
        var rowModifier: Modifier = Modifier.fillMaxWidth().height(dims.scaledDp(height))
        // Click handling is added only when onClick is given, so rows without an action have no
        // click behaviour.
        if (onClick != null) {
            rowModifier = rowModifier.clickable(onClick = onClick)
        }
        Row(
            rowModifier,
            horizontalArrangement = Arrangement.spacedBy(dims.scaledDp(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text,
                color = Color(0xFF3A352D),
                fontSize = dims.scaledSp(14.5f),
                fontWeight = FontWeight.Medium,
                fontFamily = BodyFont
            )
            if (subtitle != null) {
                Text(
                    subtitle,
                    color = ColorPalette.accent,
                    fontSize = dims.scaledSp(11.0f),
                    fontFamily = BodyFont
                )
            }
            // The weighted spacer takes all free width and pushes content to the right edge.
            // spacedBy also puts its 8-unit gap on both sides of the spacer.
            Spacer(Modifier.weight(1.0f))
            content()
        }
        // The divider is drawn under every row, including the last one in a list. Its 1.dp height
        // is not scaled.
        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.divider))
    }
}

/**
 * 文字上叠加同色描边以加粗显示
 */
@Composable
public fun ColoredLabel(text: String, fontSize: TextUnit, color: Color, strokeWidth: Dp = 0.9.dp) {
    // Stroke takes pixels, so the Dp width is converted with the current density. For example, the
    // default 0.9.dp at density 2.0 gives 1.8 px.
    val strokePx = with(LocalDensity.current) { strokeWidth.toPx() }
    val style = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = TitleFont
    )
    // Both Texts share one style and are centred in the same Box, so their glyphs overlap exactly.
    // The second draws only an outline in the same colour, centred on the glyph edge. This widens
    // each stroke by about half the stroke width on each side, beyond ExtraBold.
    Box(contentAlignment = Alignment.Center) {
        Text(text, style = style)
        Text(
            text,
            style = style.copy(
                drawStyle = Stroke(width = strokePx, cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
        )
    }
}

/**
 * 两行字: 每个干支字符串的第一个字与第二个字, 按五行着色
 */
@Composable
@JvmName("VerticalCharColumn")
public fun VerticalCharColumn(chars: List<String>, fontSize: Float, charSpacing: Dp, showYears: Boolean = false) {
    val dims = rememberGxDimens()
    // The vertical gap is 20% of the horizontal spacing, so charSpacing 10.dp gives 2.dp between
    // the two rows. charSpacing is used as given and is not scaled, while fontSize is.
    Column(verticalArrangement = Arrangement.spacedBy(charSpacing * 0.2f)) {
        // Two passes build two rows: index 0 takes the first character of every entry, index 1 the
        // second. Each entry therefore reads top to bottom as one column.
        listOf(0, 1).forEach { charIndex ->
            Row(horizontalArrangement = Arrangement.spacedBy(charSpacing)) {
                // The showYears flag reaches pillarOf only for the last entry and is false for all
                // others. getOrNull turns a too-short result into a space instead of an index
                // error.
                chars.forEachIndexed { index, value ->
                    val ch = GanZhiCalendar.pillarOf(value, showYears && index == chars.lastIndex)
                        .getOrNull(charIndex) ?: ' '
                    // The colour is chosen per character through FiveElementColors.colorOf, so the
                    // two characters of one entry can differ in colour.
                    Text(
                        ch.toString(),
                        color = Color(FiveElementColors.colorOf(ch)),
                        fontSize = dims.scaledSp(fontSize),
                        fontWeight = FontWeight.Bold,
                        fontFamily = TitleFont
                    )
                }
            }
        }
    }
}

/**
 * 顶部导航栏: 返回按钮, 标题, 右侧可点击的文字项 (选中项带小圆点)
 */
@Composable
@JvmName("TopBarWithSelectableList")
public fun TopBarWithSelectableList(
    title: String,
    onBack: () -> Unit,
    items: List<Pair<String, () -> Unit>> = emptyList(),
    selectedIndices: Set<Int> = emptySet(),
    titleFontSize: Float = 18.0f,
    itemFontSize: Float = 13.5f,
    itemColor: Color = PaipanColors.actionText
) {
    val dims = rememberGxDimens()
    // The bar is 51 units tall with 18 units of side padding. Its children are separated by 10
    // units, including the gaps around the spacer.
    Row(
        Modifier.fillMaxWidth().height(dims.scaledDp(51)).padding(horizontal = dims.scaledDp(18)),
        horizontalArrangement = Arrangement.spacedBy(dims.scaledDp(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the 22-unit icon itself is clickable, so the back touch area is no larger than the
        // icon.
        Icon(
            painterResource(R.drawable.ic_nav_back),
            "返回",
            Modifier.size(dims.scaledDp(22)).clickable(onClick = onBack),
            tint = ColorPalette.textPrimary
        )
        Text(
            title,
            color = ColorPalette.textPrimary,
            fontSize = dims.scaledSp(titleFontSize),
            fontWeight = FontWeight.Bold,
            fontFamily = TitleFont
        )
        // The spacer pushes the item group to the end of the bar, after the back icon and title.
        Spacer(Modifier.weight(1.0f))
        Row(horizontalArrangement = Arrangement.spacedBy(dims.scaledDp(16))) {
            // Each Pair supplies the label and its own click action, and the list position is the
            // index checked against selectedIndices.
            items.forEachIndexed { index, (label, action) ->
                Box(contentAlignment = Alignment.TopEnd) {
                    Text(
                        label,
                        Modifier.clickable(onClick = action),
                        color = itemColor,
                        fontSize = dims.scaledSp(itemFontSize),
                        fontFamily = BodyFont
                    )
                    // Any number of items can be marked at once. Indices outside the list never
                    // match, so they show nothing.
                    if (index in selectedIndices) {
                        // The offset moves the dot 4 units right and 2 up, partly outside the
                        // label. offset does not change measured size, so neighbouring items do
                        // not move.
                        Box(
                            Modifier.offset(dims.scaledDp(4), -dims.scaledDp(2))
                                .size(dims.scaledDp(5))
                                .clip(CircleShape)
                                .background(ColorPalette.accent)
                        )
                    }
                }
            }
        }
    }
}

/**
 * 人物信息卡片: 姓名圆标, 日期与可选信息行, 右侧附加内容
 */
@Composable
public fun PersonInfoCard(
    name: String,
    solarDate: String,
    ganZhi: String,
    genderLabel: String,
    badge: (@Composable RowScope.() -> Unit)?,
    elementLine: String,
    ageLine: String,
    content: @Composable () -> Unit
) {
    val dims = rememberGxDimens()
    // The background is a horizontal gradient from a fixed dark colour to
    // ColorPalette.textPrimary. Padding is applied after the background, so the gradient also
    // fills the padded area.
    Row(
        Modifier.fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(Color(0xFF2C2823), ColorPalette.textPrimary)))
            .padding(horizontal = dims.scaledDp(16), vertical = dims.scaledDp(12)),
        horizontalArrangement = Arrangement.spacedBy(dims.scaledDp(12)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is a 42-unit circle with a 1.dp gold border at 45% alpha, holding the name in
        // 22-unit type.
        Box(
            Modifier.size(dims.scaledDp(42))
                .clip(CircleShape)
                .border(1.dp, ColorPalette.gold.copy(alpha = 0.45f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                name,
                color = ColorPalette.gold,
                fontSize = dims.scaledSp(22.0f),
                fontWeight = FontWeight.Bold,
                fontFamily = TitleFont
            )
        }
        // solarDate always shows. An empty ganZhi or genderLabel removes that line rather than
        // leaving a blank gap.
        Column(verticalArrangement = Arrangement.spacedBy(dims.scaledDp(3))) {
            Text(
                solarDate,
                color = ColorPalette.surface,
                fontSize = dims.scaledSp(15.0f),
                fontWeight = FontWeight.SemiBold,
                fontFamily = BodyFont
            )
            if (ganZhi.isNotEmpty()) {
                Text(
                    ganZhi,
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = dims.scaledSp(10.5f),
                    fontFamily = BodyFont
                )
            }
            if (genderLabel.isNotEmpty()) {
                Text(
                    genderLabel,
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = dims.scaledSp(10.5f),
                    fontFamily = BodyFont
                )
            }
        }
        // The spacer pushes the right-hand column and content to the end of the row.
        Spacer(Modifier.weight(1.0f))
        Column(
            verticalArrangement = Arrangement.spacedBy(dims.scaledDp(3)),
            horizontalAlignment = Alignment.End
        ) {
            // badge has a RowScope receiver, so it is invoked inside its own Row with 8-unit
            // spacing. Passing null omits that Row.
            if (badge != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(dims.scaledDp(8))) {
                    badge()
                }
            }
            // The column is end-aligned, so the badge row and the element and age lines line up on
            // the right. Empty strings are skipped.
            if (elementLine.isNotEmpty()) {
                Text(
                    elementLine,
                    color = ColorPalette.gold,
                    fontSize = dims.scaledSp(12.5f),
                    fontFamily = BodyFont
                )
            }
            if (ageLine.isNotEmpty()) {
                Text(
                    ageLine,
                    color = Color.White.copy(alpha = 0.62f),
                    fontSize = dims.scaledSp(12.5f),
                    fontFamily = BodyFont
                )
            }
        }
        // content is placed last, after the right-hand column, still within the card's 12-unit
        // spacing.
        content()
    }
}

/**
 * 圆形半透明背景上的图标按钮
 */
@Composable
public fun IconTextButton(iconRes: Int, contentDescription: String, onClick: () -> Unit) {
    val dims = rememberGxDimens()
    // Clip comes before background and clickable, so the translucent fill and the click area are
    // both circular. This is a 26-unit circle holding a 14-unit gold icon.
    Box(
        Modifier.size(dims.scaledDp(26))
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.1f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painterResource(iconRes),
            contentDescription,
            Modifier.size(dims.scaledDp(14)),
            tint = ColorPalette.gold
        )
    }
}

/**
 * 居中且限制最大宽度的内容容器
 */
@Composable
public fun ContentContainer(content: @Composable () -> Unit) {
    // The outer Box spans the full width and centres its child at the top. The inner Box fills the
    // width up to 560.dp: narrow screens get full width, and wider ones get a centred 560.dp
    // column. That cap is not scaled.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        Box(Modifier.widthIn(max = 560.dp).fillMaxWidth()) {
            content()
        }
    }
}

/**
 * These are pill-shaped tabs that wrap their content width, unlike SelectableChipRow, whose
 * options share the full width equally. horizontalPadding is unscaled and sets each tab's side
 * padding.
 */
@Composable
public fun SelectableTabRow(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    horizontalPadding: Int = 18
) {
    val dims = rememberGxDimens()
    // The track is clipped before its background and border, and all three use the same 16-unit
    // corner radius so the outline follows the clip.
    Row(
        Modifier.clip(RoundedCornerShape(dims.scaledDp(16)))
            .background(PaipanColors.chipTrack)
            .border(1.dp, PaipanColors.outline, RoundedCornerShape(dims.scaledDp(16)))
    ) {
        // Selection is plain index equality, so a selectedIndex outside the options highlights
        // nothing.
        options.forEachIndexed { index, option ->
            val selected = index == selectedIndex
            // remember keyed on onSelect and index reuses the same click lambda across
            // recompositions until either changes. Padding comes after clickable, so the whole
            // padded tab responds to taps.
            Box(
                Modifier.clip(RoundedCornerShape(dims.scaledDp(16)))
                    .background(if (selected) ColorPalette.primary else Color.Transparent)
                    .clickable(onClick = remember(onSelect, index) { { onSelect(index) } })
                    .padding(horizontal = dims.scaledDp(horizontalPadding), vertical = dims.scaledDp(6))
            ) {
                Text(
                    option,
                    color = if (selected) ColorPalette.surface else ColorPalette.textSecondary,
                    fontSize = dims.scaledSp(13.5f),
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    fontFamily = BodyFont
                )
            }
        }
    }
}

/**
 * 带箭头的菜单项
 */
@Composable
public fun ArrowLabel(text: String, value: String? = null, highlight: Boolean = false) {
    val dims = rememberGxDimens()
    // When highlight is true, the label uses PaipanColors.muted, the same colour as the arrow.
    // Otherwise it uses textPrimary.
    Row(
        horizontalArrangement = Arrangement.spacedBy(dims.scaledDp(6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            color = if (highlight) PaipanColors.muted else ColorPalette.textPrimary,
            fontSize = dims.scaledSp(14.5f),
            fontFamily = BodyFont
        )
        if (value != null) {
            Text(
                value,
                color = PaipanColors.muted,
                fontSize = dims.scaledSp(14.5f),
                fontFamily = BodyFont
            )
        }
        Text(
            "›",
            color = PaipanColors.muted,
            fontSize = dims.scaledSp(16.0f),
            fontFamily = BodyFont
        )
    }
}

/**
 * 基础导航页面框架: 顶部导航栏, 分隔线, 内容
 */
@Composable
public fun NavigationScreen(
    title: String,
    nav: NavActions,
    items: List<Pair<String, () -> Unit>>,
    selectedIndices: Set<Int>,
    onBack: (() -> Unit)?,
    content: @Composable () -> Unit
) {
    // The outer column fills the screen with the background colour. The header column adds
    // status-bar padding so the top bar starts below the system bar.
    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        Column(Modifier.fillMaxWidth().statusBarsPadding()) {
            TopBarWithSelectableList(
                title,
                onBack ?: remember(nav) { { nav.back() } },
                items,
                selectedIndices
            )
            // A 1.dp divider separates the header from the content.
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.headerDivider))
        }
        // Content is wrapped in ContentContainer, so every navigation page gets the same 560.dp
        // width cap.
        ContentContainer { content() }
    }
}

/**
 * This is a section heading row: a short accent bar, a bold title, optional grey secondary text,
 * and an optional text action at the right edge.
 */
@Composable
public fun LabelWithOptionalAction(
    primary: String,
    secondary: String? = null,
    action: Pair<String, () -> Unit>? = null
) {
    val dims = rememberGxDimens()
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dims.scaledDp(9)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bar is 14 units wide and 2 units tall in the accent colour, drawn before the title.
        Box(
            Modifier.width(dims.scaledDp(14))
                .height(dims.scaledDp(2))
                .background(ColorPalette.accent)
        )
        Text(
            primary,
            color = ColorPalette.textPrimary,
            fontSize = dims.scaledSp(15.0f),
            fontWeight = FontWeight.Bold,
            fontFamily = TitleFont
        )
        if (secondary != null) {
            Text(
                secondary,
                color = ColorPalette.textTertiary,
                fontSize = dims.scaledSp(11.0f),
                fontFamily = BodyFont
            )
        }
        Spacer(Modifier.weight(1.0f))
        // action.first is the shown label and action.second the callback. A null action leaves
        // only the spacer at the right.
        if (action != null) {
            Text(
                action.first,
                Modifier.clickable(onClick = action.second),
                color = ColorPalette.textTertiary,
                fontSize = dims.scaledSp(11.5f),
                fontFamily = BodyFont
            )
        }
    }
}

/**
 * 等宽分段选择行
 */
@Composable
public fun SelectableChipRow(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    height: Int = 30,
    fontSize: Float = 13.0f
) {
    val dims = rememberGxDimens()
    // The track is padded by 3 units, and the chips use radius 13 against the track's 16. Since 16
    // - 3 = 13, the inner corners run parallel to the outer ones.
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(dims.scaledDp(16)))
            .background(ColorPalette.background)
            .padding(dims.scaledDp(3))
    ) {
        options.forEachIndexed { index, option ->
            val selected = index == selectedIndex
            // weight(1f) gives every option an equal share: three options each get a third of the
            // width inside the padding. The selected chip is filled with the surface colour, and
            // the others stay transparent.
            Box(
                Modifier.weight(1.0f)
                    .height(dims.scaledDp(height))
                    .clip(RoundedCornerShape(dims.scaledDp(13)))
                    .background(if (selected) ColorPalette.surface else Color.Transparent)
                    .clickable(onClick = remember(onSelect, index) { { onSelect(index) } }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    option,
                    color = if (selected) ColorPalette.textPrimary else ColorPalette.textSecondary,
                    fontSize = dims.scaledSp(fontSize),
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    fontFamily = BodyFont
                )
            }
        }
    }
}

@Composable
public fun GroupHeaderWithConfirm(confirmText: String, onDone: () -> Unit) {
    val dims = rememberGxDimens()
    // A fixed label sits on the left and a confirm pill on the right, separated by a spacer.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = dims.scaledDp(18), vertical = dims.scaledDp(6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "分组",
            color = ColorPalette.textSecondary,
            fontSize = dims.scaledSp(13.0f),
            fontFamily = BodyFont
        )
        Spacer(Modifier.weight(1.0f))
        // The modifier order is clip, background, clickable, then padding. The rounded fill
        // therefore covers the padding, and the whole pill is tappable.
        Text(
            confirmText,
            Modifier.clip(CircleShape)
                .background(ColorPalette.accent)
                .clickable(onClick = onDone)
                .padding(horizontal = dims.scaledDp(20), vertical = dims.scaledDp(7)),
            color = Color.White,
            fontSize = dims.scaledSp(14.0f),
            fontWeight = FontWeight.Medium,
            fontFamily = BodyFont
        )
    }
}

@Composable
public fun CenteredTitle(text: String) {
    val dims = rememberGxDimens()
    // The column fills all space the parent allows and centres the single text both ways.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text,
            color = ColorPalette.textSecondary,
            fontSize = dims.scaledSp(13.0f),
            fontFamily = BodyFont
        )
    }
}

/**
 * 开关: 滑块位于开启时右侧, 关闭时左侧
 */
@Composable
public fun ToggleRow(
    checked: Boolean,
    width: Int = 44,
    height: Int = 26,
    enabled: Boolean = true,
    onToggle: (Boolean) -> Unit
) {
    val dims = rememberGxDimens()
    // When disabled, no clickable is attached, so taps do nothing, while colours still follow
    // checked alone. The callback receives the opposite of checked, and the caller must feed the
    // new value back.
    val clickModifier = if (enabled) {
        // The lambda is keyed on checked so it is rebuilt when the state flips. Without that key
        // it would keep sending the old negation.
        Modifier.clickable(onClick = remember(checked, onToggle) { { onToggle(!checked) } })
    } else {
        Modifier
    }
    // Integer division gives the corner radius: the default 26 gives 13, a full pill, and an odd
    // 27 also gives 13. contentAlignment puts the knob at the end when checked and at the start
    // otherwise.
    Box(
        Modifier.width(dims.scaledDp(width))
            .height(dims.scaledDp(height))
            .clip(RoundedCornerShape(dims.scaledDp(height / 2)))
            .background(if (checked) ColorPalette.primary else PaipanColors.outline)
            .then(clickModifier)
            .padding(dims.scaledDp(3)),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        // The knob size is height - 6 in the same unscaled units, matching the 3-unit padding on
        // each side. The default 26 gives a 20-unit knob.
        Box(
            Modifier.size(dims.scaledDp(height - 6))
                .clip(CircleShape)
                .background(ColorPalette.surface)
        )
    }
}
