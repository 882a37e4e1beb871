/*
 * Renders note-entry widgets: tappable label/value rows that report taps through a callback, and
 * labelled free-text note sections with a bottom divider. Every size goes through
 * rememberDesignScale, so the dp and sp numbers are design units scaled for the device. The text
 * fields are controlled: the caller owns the string and gets each edit through onChange. A focused
 * field scrolls itself into view once the soft keyboard is open.
 */
@file:JvmName("BaziNotesSectionKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.appFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

fun setFocused(state: MutableState<Boolean>, value: Boolean) { state.value = value }
fun readStateValue(state: MutableState<BaziNote>): BaziNote = state.value

@Composable
fun ClickableFieldRow(label: String, value: String, onClick: () -> Unit) {
    val s = rememberDesignScale()
    // The whole box, including the trailing arrow, is the click target. The divider is an unscaled
    // 1dp box laid over the bottom edge, so it adds no height to the 44-unit row.
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(s.dp(44)),
            horizontalArrangement = Arrangement.spacedBy(s.dp(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, color = Color(0xFF3A352D), fontSize = s.sp(14f), fontFamily = appFontFamily())
            // An empty value shows fixed placeholder text in the placeholder color. Any other
            // value is shown as-is in gold.
            Text(
                text = value.ifEmpty { "未填写" },
                fontSize = s.sp(14f),
                fontFamily = appFontFamily(),
                color = if (value.isEmpty()) PaipanColors.placeholder else ColorPalette.gold,
            )
            // The weighted spacer takes all the leftover width, which keeps the arrow at the right
            // edge whatever the label and value lengths.
            Spacer(Modifier.weight(1f))
            Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(s.dp(15)), tint = PaipanColors.placeholder)
        }
        // 底部分隔线
        Box(
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().height(1.dp)
                .background(PaipanColors.rowLine)
        )
    }
}

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
@JvmName("NoteTextField")
fun NoteTextField(value: String, hint: String, fontSize: Float, topPadding: Dp, onChange: (String) -> Unit) {
    // The field stores no text of its own. Only focus and the scroll requester are remembered
    // here, and focus is updated by onFocusChanged on the text field.
    val s = rememberDesignScale()
    val bringIntoView = remember { BringIntoViewRequester() }
    var focused by remember { mutableStateOf(false) }
    val density = androidx.compose.ui.platform.LocalDensity.current
    // The keyboard counts as visible only when the IME bottom inset is more than 120dp in pixels.
    // Smaller insets leave imeVisible false.
    val imeVisible = WindowInsets.ime.getBottom(density) > with(density) { 120.dp.roundToPx() }
    // 聚焦且键盘已弹出时才滚动定位
    LaunchedEffect(focused, imeVisible) {
        // The effect is keyed on both values, so it restarts when either one changes. Focusing
        // first and having the keyboard finish opening later still triggers the scroll.
        if (focused && imeVisible) bringIntoView.bringIntoView()
    }
    // The requester is attached to the outer box, so the whole padded area is scrolled into view,
    // not just the text line.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = topPadding).bringIntoViewRequester(bringIntoView)) {
        // The hint is a separate Text drawn under the field only while the value is empty, so it
        // disappears with the first typed character.
        if (value.isEmpty()) {
            Text(hint, fontSize = s.sp(fontSize), fontFamily = appFontFamily(), color = PaipanColors.placeholder)
        }
        // Line height is 1.6 times the font size, for example 14 gives 22.4 before scaling.
        BasicTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth().onFocusChanged { focused = it.isFocused },
            textStyle = TextStyle(
                color = ColorPalette.ink,
                fontSize = s.sp(fontSize),
                fontFamily = appFontFamily(),
                lineHeight = s.sp(1.6f * fontSize),
            ),
            cursorBrush = SolidColor(ColorPalette.primary),
        )
    }
}

@Composable
fun NoteSection(label: String, value: String, onChange: (String) -> Unit) {
    val s = rememberDesignScale()
    // The column has 12 units of vertical padding and puts 10 units between the label and the
    // field. The divider box overlays the bottom as in ClickableFieldRow.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = s.dp(12)),
            verticalArrangement = Arrangement.spacedBy(s.dp(10)),
        ) {
            Text(label, color = Color(0xFF3A352D), fontSize = s.sp(14f), fontFamily = appFontFamily())
            // The hint and the 14 size are fixed here, and onChange is passed straight through, so
            // edits reach the caller unchanged.
            NoteTextField(value, hint = "请输入", fontSize = 14f, topPadding = s.dp(22), onChange = onChange)
        }
        // 底部分隔线，占满宽
        Box(
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().height(1.dp)
                .background(PaipanColors.rowLine)
        )
    }
}
