/*
 * Provides the Compose building blocks for the screens in this package: a page shell with a top
 * bar and scrolling body, titled card sections, and rows for labels, toggles, switches, single
 * choices, radio-style selection, hints, info notes and element lines. RuleSubScreenScaffold hosts
 * the content, and TitledSection pairs a SectionHeader with a ThemedPage card, inside which the
 * row composables and DividerLine are stacked. Every size passes through the scale returned by
 * currentDensityScale(), so one factor resizes the whole set. None of these composables keeps
 * state: checked, selected and selectedIndex come from the caller, and taps only report the
 * requested value through the callbacks.
 */
@file:JvmName("PaipanComponents")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppFonts
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.currentDensityScale

/**
 * Wraps caller content in a rounded card with radius 16 and a 1-unit border. It adds no inner
 * padding, so spacing comes from the rows placed inside, most of which pad themselves 14
 * horizontally.
 */
@Composable
fun ThemedPage(
    content: @Composable ColumnScope.() -> Unit,
) {
    val scale = currentDensityScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.dp(16f)))
            .background(ColorPalette.surface)
            .border(scale.dp(1f), ColorPalette.border, RoundedCornerShape(scale.dp(16f))),
    ) {
        content()
    }
}

/**
 * Draws a section title led by a short accent bar. Only when subtitle is non-null does it add a
 * tappable text at the right end that calls onAction.
 */
@Composable
fun SectionHeader(
    title: String,
    subtitle: String?,
    onAction: () -> Unit,
) {
    val scale = currentDensityScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(4f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The accent bar is 12 wide and 2 high and sits in front of the title.
        Box(
            modifier = Modifier
                .width(scale.dp(12f))
                .height(scale.dp(2f))
                .background(PaipanColors.accent),
        )
        Spacer(modifier = Modifier.width(scale.dp(8f)))
        Text(
            text = title,
            color = ColorPalette.textPrimary,
            fontSize = scale.sp(13.5f),
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.appFont(),
        )
        // With a null subtitle neither the spacer nor the link is composed, so onAction can never
        // fire and the row holds just the bar and the title.
        if (subtitle != null) {
            // The weighted spacer takes all the width left after the bar and title, which pushes
            // the subtitle flush right.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = subtitle,
                modifier = Modifier.clickable { onAction() },
                color = PaipanColors.accent,
                fontSize = scale.sp(11.5f),
            )
        }
    }
}

/**
 * Draws a full-width row whose label fills the remaining width and ends in a square check box, and
 * the whole row is the tap target. The caller owns the checked state: a tap only calls onToggle
 * with the inverse, and the box changes once the caller passes the new value back.
 */
@Composable
fun ToggleRow(
    label: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    val scale = currentDensityScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scale.dp(46f))
            .clickable { onToggle(!checked) }
            .padding(horizontal = scale.dp(14f), vertical = scale.dp(11f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = PaipanColors.label,
            fontSize = scale.sp(13.5f),
        )
        Spacer(modifier = Modifier.width(scale.dp(9f)))
        // This is a 19-unit box with corner radius 5. When checked, the fill and border share the
        // toggleOn color so the border merges into the fill; otherwise only the toggleBorder
        // outline shows.
        Box(
            modifier = Modifier
                .size(scale.dp(19f))
                .clip(RoundedCornerShape(scale.dp(5f)))
                .background(if (checked) PaipanColors.toggleOn else Color.Transparent)
                .border(
                    width = scale.dp(1.5f),
                    color = if (checked) PaipanColors.toggleOn else PaipanColors.toggleBorder,
                    shape = RoundedCornerShape(scale.dp(5f)),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The check mark is composed only in the checked state. A lineHeight equal to the font
            // size (11) keeps the glyph from gaining extra vertical space inside the 19-unit box.
            if (checked) {
                Text(
                    text = "\u2713",
                    color = PaipanColors.checkMark,
                    fontSize = scale.sp(11f),
                    fontWeight = FontWeight.Medium,
                    lineHeight = scale.sp(11f),
                )
            }
        }
    }
}

/**
 * Shows one line of muted text on the hint background band, full width, with 14/8 padding and 0.75
 * letter spacing.
 */
@Composable
fun HintText(
    text: String,
    enabled: Boolean,
) {
    val scale = currentDensityScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(PaipanColors.hintBackground)
            .padding(horizontal = scale.dp(14f), vertical = scale.dp(8f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = ColorPalette.textMuted,
            fontSize = scale.sp(12.5f),
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.appFont(),
            letterSpacing = scale.sp(0.75f),
        )
    }
}

/**
 * Lays out two columns. The left column holds the label and an optional subtitle and takes all the
 * width the value does not, and the right side shows the value end-aligned. Null colors fall back
 * to PaipanColors.label and ColorPalette.textValue, and the font flags switch between
 * AppFonts.appFont() and the Text default.
 */
@Composable
fun LabeledValue(
    label: String,
    value: String,
    subtitle: String = "",
    marked: Boolean = false,
    labelColor: Color? = null,
    labelWeight: FontWeight = FontWeight.Normal,
    labelAppFont: Boolean = false,
    valueColor: Color? = null,
    valueAppFont: Boolean = false,
    valueWeight: FontWeight? = null,
    subtitleColor: Color? = null,
) {
    val scale = currentDensityScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scale.dp(46f))
            .padding(horizontal = scale.dp(14f), vertical = scale.dp(11f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(scale.dp(3f)),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(scale.dp(6f)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    color = labelColor ?: PaipanColors.label,
                    fontSize = scale.sp(13.5f),
                    fontWeight = labelWeight,
                    fontFamily = if (labelAppFont) AppFonts.appFont() else null,
                )
            }
            // An empty subtitle composes nothing, so the column then holds only the label row.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    color = subtitleColor ?: ColorPalette.textSecondary,
                    fontSize = scale.sp(10.5f),
                    lineHeight = scale.sp(16.800001f),
                )
            }
        }
        Spacer(modifier = Modifier.width(scale.dp(9f)))
        // The value is capped at 196 wide: longer text wraps within that width and stays
        // right-aligned. For example, on a 360-wide row the 14+14 padding and the 9 spacer leave
        // 323, so once the value reaches its cap the weighted label column gets 127.
        Text(
            text = value,
            modifier = Modifier.widthIn(max = scale.dp(196f)),
            color = valueColor ?: ColorPalette.textValue,
            fontSize = scale.sp(12.5f),
            fontWeight = valueWeight,
            fontFamily = if (valueAppFont) AppFonts.appFont() else null,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Renders a rounded info box with a round badge and the given lines stacked beside it.
 */
@Composable
fun InfoList(lines: List<String>) {
    // An empty list returns before anything is composed, so no empty box is drawn.
    if (lines.isEmpty()) return

    val scale = currentDensityScale()
    // The row is not vertically centered, so with several lines the badge stays beside the first
    // line rather than moving to the middle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.dp(13f)))
            .background(ColorPalette.infoBackground)
            .border(scale.dp(1f), PaipanColors.infoBorder, RoundedCornerShape(scale.dp(13f)))
            .padding(horizontal = scale.dp(12f), vertical = scale.dp(10f)),
    ) {
        // Round "i" badge in front of the lines
        Box(
            modifier = Modifier
                .padding(top = scale.dp(2f))
                .size(scale.dp(15f))
                .clip(CircleShape)
                .background(ColorPalette.primary),
            contentAlignment = Alignment.Center,
        ) {
            // The letter is drawn at size 10 in a 15-unit circle, and the 2-unit top padding on
            // the circle lowers it toward the first text line.
            Text(
                text = "i",
                color = Color.White,
                fontSize = scale.sp(10f),
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(modifier = Modifier.width(scale.dp(9f)))
        Column(
            verticalArrangement = Arrangement.spacedBy(scale.dp(4f)),
        ) {
            // Each entry gets one Text, spaced 4 apart, and an entry may wrap onto several lines
            // at line height 19.25.
            lines.forEach { line ->
                Text(
                    text = line,
                    color = ColorPalette.infoText,
                    fontSize = scale.sp(11f),
                    lineHeight = scale.sp(19.25f),
                )
            }
        }
    }
}

/**
 * Draws a full-width rule one scaled unit high in the divider color.
 */
@Composable
fun DividerLine() {
    val scale = currentDensityScale()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(scale.dp(1f))
            .background(PaipanColors.divider),
    )
}

/**
 * Shows a title with an optional inline subtitle, above a pill-shaped segmented control with one
 * cell per option. The cell whose index equals selectedIndex is drawn on the surface color with
 * emphasized text. Taps report the tapped index through onSelect, and the caller decides the new
 * selection.
 */
@Composable
fun ChoiceList(
    title: String,
    subtitle: String,
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    val scale = currentDensityScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(14f), vertical = scale.dp(12f)),
        verticalArrangement = Arrangement.spacedBy(scale.dp(9f)),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(scale.dp(7f)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = ColorPalette.textPrimary,
                fontSize = scale.sp(14f),
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.appFont(),
            )
            // An empty subtitle is not composed, which leaves the title alone in the header row.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    color = ColorPalette.textSecondary,
                    fontSize = scale.sp(10.5f),
                )
            }
        }
        // Segmented control: one equally weighted cell per option
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(scale.dp(18f)))
                .background(PaipanColors.segmentBackground)
                .border(scale.dp(1f), ColorPalette.border, RoundedCornerShape(scale.dp(18f)))
                .padding(scale.dp(3f)),
        ) {
            // Every cell has weight 1, so the cells share the inner width equally; three options
            // each get a third of what remains after 3 units of padding on each side. A
            // selectedIndex outside 0 until options.size matches no cell, so nothing is
            // highlighted, and an empty list leaves just the padded track.
            options.forEachIndexed { index, option ->
                val selected = index == selectedIndex
                // The cell radius of 15 is the track radius of 18 minus the 3-unit track padding,
                // so the highlighted cell's corners run parallel to the track's.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(scale.dp(15f)))
                        .background(if (selected) ColorPalette.surface else Color.Transparent)
                        .clickable { onSelect(index) }
                        .padding(vertical = scale.dp(8f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = option,
                        color = if (selected) ColorPalette.textPrimary else ColorPalette.textSecondary,
                        fontSize = scale.sp(13.5f),
                        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                        fontFamily = AppFonts.appFont(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Lists element lines on a tinted band, each with a fixed-width colored label followed by its
 * text. An empty list composes nothing.
 */
@Composable
fun ElementLineList(lines: List<ElementLine>) {
    if (lines.isEmpty()) return

    val scale = currentDensityScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFDF6F3))
            .padding(
                start = scale.dp(14f),
                top = scale.dp(2f),
                end = scale.dp(14f),
                bottom = scale.dp(12f),
            ),
        verticalArrangement = Arrangement.spacedBy(scale.dp(3f)),
    ) {
        // Each line is a Row holding the label and the text, 7 units apart.
        lines.forEach { line ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(scale.dp(7f)),
            ) {
                // The label is fixed at 14 wide so all texts start at the same x, and its color is
                // looked up from the label text through FiveElementColors.colorOf.
                // alignBy(FirstBaseline) puts the size-12 label on the baseline of the size-11
                // text's first line, even when that text wraps.
                Text(
                    text = line.label,
                    modifier = Modifier
                        .width(scale.dp(14f))
                        .alignBy(FirstBaseline),
                    color = Color(FiveElementColors.colorOf(line.label)),
                    fontSize = scale.sp(12f),
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.appFont(),
                )
                // Highlighted lines switch the text to the highlight color and the heavier weight,
                // while other lines use the muted color.
                Text(
                    text = line.text,
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = if (line.highlighted) PaipanColors.highlight else ColorPalette.textMuted,
                    fontSize = scale.sp(11f),
                    fontWeight = if (line.highlighted) FontWeight.Medium else FontWeight.Normal,
                    lineHeight = scale.sp(18.7f),
                )
            }
        }
    }
}

/**
 * Builds the page shell: a full-screen column on the page background, then a surface-colored top
 * section holding PaipanTopBar and a 1-unit divider, then PaipanScrollBody holding the caller's
 * content.
 */
@Composable
fun RuleSubScreenScaffold(
    title: String,
    nav: NavActions,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scale = currentDensityScale()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.pageBackground),
    ) {
        // statusBarsPadding comes after background, so the surface color extends under the status
        // bar while the top bar starts below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.surface)
                .statusBarsPadding(),
        ) {
            TopBarWithSelectableList(
                title = title,
                onBack = { nav.back() },
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(PaipanColors.topBarDivider),
            )
        }
        PaipanScrollBody {
            // Content is padded 12 on every side and its children are spaced 12 apart, so callers
            // can stack sections without adding their own gaps.
            Column(
                modifier = Modifier.padding(scale.dp(12f)),
                verticalArrangement = Arrangement.spacedBy(scale.dp(12f)),
            ) {
                content()
            }
        }
    }
}

/** The scrolling body under a page's top bar, capped in width like ContentContainer. */
@Composable
fun PaipanScrollBody(content: @Composable ColumnScope.() -> Unit) {
    ContentContainer {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            content()
        }
    }
}

/**
 * Shows a title, with an optional subtitle and note, on the left and a sliding switch on the
 * right. Unlike ToggleRow, only the switch track reacts to taps, and a tap calls onToggle with the
 * inverse of checked. The knob position follows only the checked value the caller supplies.
 */
@Composable
fun SwitchRow(
    title: String,
    checked: Boolean,
    subtitle: String = "",
    note: String = "",
    onToggle: (Boolean) -> Unit,
) {
    val scale = currentDensityScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scale.dp(46f))
            .padding(
                start = scale.dp(14f),
                top = scale.dp(10f),
                end = scale.dp(14f),
                bottom = scale.dp(10f),
            ),
        verticalArrangement = Arrangement.spacedBy(scale.dp(8f)),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(scale.dp(3f)),
            ) {
                Text(
                    text = title,
                    color = PaipanColors.label,
                    fontSize = scale.sp(13.5f),
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.bodyFont(),
                )
                // The subtitle and the note are each composed only when non-empty. Both use 10.5
                // secondary text, and only the subtitle has the fixed 16.8 line height.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = ColorPalette.textSecondary,
                        fontSize = scale.sp(10.5f),
                        fontFamily = AppFonts.bodyFont(),
                        lineHeight = scale.sp(16.800001f),
                    )
                }
                if (note.isNotEmpty()) {
                    Text(
                        text = note,
                        color = ColorPalette.textSecondary,
                        fontSize = scale.sp(10.5f),
                        fontFamily = AppFonts.bodyFont(),
                    )
                }
            }
            Spacer(modifier = Modifier.width(scale.dp(10f)))
            // Switch track; the knob slides to the right when checked
            Box(
                modifier = Modifier
                    .width(scale.dp(42f))
                    .height(scale.dp(25f))
                    .clip(RoundedCornerShape(scale.dp(13f)))
                    .background(if (checked) ColorPalette.primary else PaipanColors.switchOff)
                    .clickable { onToggle(!checked) },
                contentAlignment = Alignment.TopStart,
            ) {
                // The knob is 20 wide on a 42×25 track. The 2.5 vertical offset leaves 2.5 above
                // and below it, and an x offset of 2.5 (off) or 19.5 (on) leaves 2.5 at the left
                // or right end (19.5 + 20 = 39.5, and 42 − 39.5 = 2.5). Nothing animates this, so
                // the knob jumps between the two positions.
                Box(
                    modifier = Modifier
                        .offset(x = scale.dp(if (checked) 19.5f else 2.5f), y = scale.dp(2.5f))
                        .size(scale.dp(20f))
                        .shadow(
                            elevation = scale.dp(2f),
                            shape = CircleShape,
                            ambientColor = Color(0xFF3C2D1E),
                            spotColor = Color(0xFF3C2D1E),
                        )
                        .clip(CircleShape)
                        .background(ColorPalette.surface),
                )
            }
        }
    }
}

/**
 * Builds a radio-style row. When selected, the title turns accent-colored and heavier, the row
 * takes the same tinted background as ElementLineList, and the end circle fills with a check mark.
 * When enabled is false the clickable modifier is left out and the title is drawn at 45% alpha,
 * but the selected look still applies.
 */
@Composable
fun SelectableRow(
    title: String,
    subtitle: String = "",
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val scale = currentDensityScale()
    val textColor = if (selected) PaipanColors.accent else PaipanColors.label
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scale.dp(46f))
            .background(if (selected) Color(0xFFFDF6F3) else Color.Transparent)
            .then(if (enabled) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = scale.dp(14f), vertical = scale.dp(11f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(scale.dp(3f)),
        ) {
            Text(
                text = title,
                color = if (enabled) textColor else textColor.copy(alpha = 0.45f),
                fontSize = scale.sp(13.5f),
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            )
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    color = ColorPalette.textSecondary,
                    fontSize = scale.sp(10.5f),
                )
            }
        }
        Spacer(modifier = Modifier.width(scale.dp(10f)))
        Box(
            modifier = Modifier
                .size(scale.dp(20f))
                .clip(CircleShape)
                .background(if (selected) PaipanColors.accent else Color.Transparent)
                .border(
                    width = scale.dp(1.5f),
                    color = if (selected) PaipanColors.accent else PaipanColors.toggleBorder,
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Uses the same check mark as ToggleRow, but inside a circle instead of a rounded
            // square.
            if (selected) {
                Text(
                    text = "\u2713",
                    color = PaipanColors.checkMark,
                    fontSize = scale.sp(11f),
                    fontWeight = FontWeight.Medium,
                    lineHeight = scale.sp(11f),
                )
            }
        }
    }
}

/**
 * Stacks a SectionHeader above a ThemedPage card that holds the content, 7 units apart.
 */
@Composable
fun TitledSection(
    title: String,
    subtitle: String?,
    onAction: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scale = currentDensityScale()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(scale.dp(7f)),
    ) {
        // The header shows the caller's subtitle and action, if any
        SectionHeader(
            title = title,
            subtitle = subtitle,
            onAction = { onAction?.invoke() },
        )
        // The content lambda is passed through unchanged, so it runs in the card's ColumnScope.
        ThemedPage(content)
    }
}
