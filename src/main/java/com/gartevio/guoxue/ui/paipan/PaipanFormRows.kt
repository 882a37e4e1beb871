/*
 * The small rows and chips that the tool form (PaipanScreen2 ToolScreen) lays out around its
 * choice rows: the field label, a tappable value row, the header's text action and the chips of
 * the archive target, drawn like OptionChip and sized through rememberUiScale.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.bodyFont
import com.gartevio.guoxue.ui.theme.rememberUiScale
import com.gartevio.guoxue.ui.theme.titleFont

/** The fixed-width label at the start of each form row. */
@Composable
fun FieldLabel(text: String) {
    val scale = rememberUiScale()
    Text(
        text,
        Modifier.width(scale.dp(64)),
        color = Color(0xFF6C6455),
        fontSize = scale.sp(14),
        fontFamily = bodyFont
    )
}

/** A row that shows its value and a trailing mark; tapping anywhere on it runs onClick. */
@Composable
fun PickerRow(label: String, value: String, trailing: String, onClick: () -> Unit) {
    val scale = rememberUiScale()
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = scale.dp(15)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FieldLabel(label)
        Text(value, Modifier.weight(1f), color = AppColors.textPrimary, fontSize = scale.sp(16), fontFamily = titleFont)
        Text(trailing, color = Color(0xFFA89E8C), fontSize = scale.sp(18), fontFamily = bodyFont)
    }
}

/** A text action in the form's header, such as 记录. */
@Composable
fun HeaderAction(text: String, onClick: () -> Unit) {
    val scale = rememberUiScale()
    Text(
        text,
        Modifier.clickable(onClick = onClick).padding(scale.dp(4)),
        color = AppColors.accent,
        fontSize = scale.sp(14),
        fontFamily = bodyFont
    )
}

/** One archive group to save into; the selected one is filled with the accent colour. */
@Composable
fun SelectChip(text: String, selected: Boolean, onClick: () -> Unit) = OptionChip(text, selected, onClick)

/** The chosen archive project; tapping opens the project picker. */
@Composable
fun ProjectChip(name: String, onClick: () -> Unit) {
    val scale = rememberUiScale()
    Text(
        "$name ›",
        Modifier
            .border(1.dp, AppColors.accent, RoundedCornerShape(scale.dp(13)))
            .background(Color.White, RoundedCornerShape(scale.dp(13)))
            .clickable(onClick = onClick)
            .padding(horizontal = scale.dp(10), vertical = scale.dp(4)),
        color = AppColors.accent,
        fontSize = scale.sp(12.5f),
        fontFamily = bodyFont
    )
}
