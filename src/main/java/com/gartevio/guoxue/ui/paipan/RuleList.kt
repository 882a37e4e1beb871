/*
 * Builds the rule settings list: ruleList stacks one ruleRow per catalog item inside a card, with
 * thin dividers between rows, followed by a fixed note. Each row reads its setting's current value
 * and resolves a display summary. Taps go to onRow for editing, or to onLocked for member-only
 * rules the user's level cannot use. Inert rules show an extra caption and ignore taps.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Thin wrapper that renders one note string through the shared info-list component.
 */
@Composable
fun showNote(s: String) {
    InfoList(listOf(s))
}

@Composable
fun ruleList(
    level: String,
    memberLoaded: Boolean,
    onRow: (RuleCatalog.RuleItem) -> Unit,
    onLocked: () -> Unit
) {
    // Sizes come from the design scale, so paddings and font sizes follow it rather than raw dp
    // values.
    val density = rememberDesignScale()
    Column(
        Modifier.fillMaxWidth().padding(horizontal = density.toDp(14))
    ) {
        Spacer(Modifier.height(density.toDp(13)))
        ThemedPage {
            // Dividers go only between rows: index 0 gets none, so three items yield two divider
            // boxes.
            RuleCatalog.items().forEachIndexed { i, item ->
                if (i > 0) Box(
                    Modifier.fillMaxWidth().height(density.toDp(1)).background(PaipanColors.rowLine)
                )
                ruleRow(item, level, memberLoaded, onRow, onLocked)
            }
        }
        Spacer(Modifier.height(density.toDp(12)))
        showNote("11 类规则的入口。改动其中任一项都会触发整盘重算。")
        Spacer(Modifier.height(density.toDp(24)))
    }
}

@Composable
fun ruleRow(
    item: RuleCatalog.RuleItem,
    level: String,
    memberLoaded: Boolean,
    onRow: (RuleCatalog.RuleItem) -> Unit,
    onLocked: () -> Unit
) {
    val density = rememberDesignScale()
    // Enabled unless the rule is member-only and the level is not a member level; e.g. a
    // member-only rule with a non-member level gives enabled false.
    val enabled = !(item.memberOnly() && !MemberLevels.isMemberLevel(level))
    val inert = item.kind() == RuleCatalog.RuleKind.INERT
    val group = item.group()
    // The group map supplies the stored value for this rule's key; it is shown only when no
    // override below applies.
    val map = BaziSettings.map(group)
    val value: Any? = map[item.key()]
    // Four keys read their displayed value from preferences instead, passing
    // BaziSettings.keyOf's result and the group map's entry for the key cast to String, so
    // that entry must exist as a String or the cast throws.
    val override: String? = when (item.key()) {
        "jiaoyunSchool" -> BaziPrefs.jiaoyunSchool()
        "jieqiMethod" -> BaziPrefs.getPrefString(
            BaziSettings.keyOf(
                BaziSettings.ConfigGroup.BASIC,
                "jieqiMethod"
            ), BaziSettings.map(BaziSettings.ConfigGroup.BASIC)["jieqiMethod"] as String
        )

        "ageMode" -> BaziPrefs.getPrefString(
            BaziSettings.keyOf(
                BaziSettings.ConfigGroup.PATTERN,
                "ageMode"
            ), BaziSettings.map(BaziSettings.ConfigGroup.PATTERN)["ageMode"] as String
        )

        "yearBoundary" -> BaziPrefs.getPrefString(
            BaziSettings.keyOf(
                BaziSettings.ConfigGroup.BASIC,
                "yearBoundary"
            ), BaziSettings.map(BaziSettings.ConfigGroup.BASIC)["yearBoundary"] as String
        )

        else -> null
    }
    // An override wins over the map value even when both exist; a null summary leaves the row with
    // only the title and chevron.
    val summary: String? = RuleCatalog.summary(item.key(), override ?: value)
    Column(
        Modifier.fillMaxWidth()
            // Inert rules only record the choice, so their row is not clickable.
            .let {
                if (!inert) it.clickable {
                    // Disabled taps call onLocked only once membership has loaded, so taps before
                    // that do nothing.
                    if (enabled) onRow(item) else if (memberLoaded) onLocked()
                } else it
            }
            .padding(start = density.toDp(14), end = density.toDp(18))
    ) {
        Row(
            Modifier.fillMaxWidth().heightIn(min = density.toDp(46)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.title(),
                color = PaipanColors.textPrimary,
                fontSize = density.toPxPacked(13.5f),
                fontWeight =
                FontWeight.Medium
            )
            if (item.hasHelp()) {
                Spacer(Modifier.width(density.toDp(6)))
                Box(
                    Modifier.size(density.toDp(14)).clip(CircleShape)
                        .border(density.toDp(1), PaipanColors.textWeak, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "?",
                        color = ColorPalette.textSecondary,
                        fontSize = density.toPxPacked(9f)
                    )
                }
            }
            // The weighted spacer pushes the summary and chevron to the row's trailing edge.
            Spacer(Modifier.weight(1f))
            if (summary != null) {
                Text(
                    text = summary,
                    color = ColorPalette.textSecondary,
                    fontSize = density.toPxPacked(12.5f)
                )
                Spacer(Modifier.size(density.toDp(6)))
            }
            Text(text = "›", color = PaipanColors.textWeak, fontSize = density.toPxPacked(15f))
        }
        // Inert rows add a caption under the title row saying the choice is only recorded.
        if (inert) {
            Text(
                text = "该规则当前不参与计算,本期只记录选择。",
                color = ColorPalette.textWeak,
                fontSize = density.toPxPacked(10.5f),
                modifier = Modifier.padding(bottom = density.toDp(10))
            )
        }
    }
}
