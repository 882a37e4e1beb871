/*
 * The form pieces that the 玄空 and 紫微 input forms (XuankongClassicScreensKt, ZiweiClassicScreens)
 * lay out: the top bar with its back arrow and one text action, the row label, a bordered text
 * field, radio and check options, a tappable value box with the option dialog it opens, the submit
 * button, and stem/branch text coloured by element. They are drawn like the tool form's rows in
 * PaipanScreen2 and PaipanFormRows and sized through rememberUiScale. Each form names some of them
 * under a second name, which forwards to the first.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.bodyFont
import com.gartevio.guoxue.ui.theme.rememberUiScale
import com.gartevio.guoxue.ui.theme.titleFont

/** A tool form's header: back arrow, title, and one text action at the end (卦例, 记录). */
@Composable
fun FormTopBar(title: String, action: String, onBack: () -> Unit, onAction: () -> Unit) {
    val scale = rememberUiScale()
    Column(Modifier.fillMaxWidth().background(AppColors.background).statusBarsPadding()) {
        Row(
            Modifier.height(scale.dp(52)).padding(horizontal = scale.dp(18)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_nav_back),
                "返回",
                Modifier.size(scale.dp(22)).clickable(onClick = onBack),
                tint = AppColors.textPrimary
            )
            Text(title, color = AppColors.textPrimary, fontSize = scale.sp(17), fontWeight = FontWeight.SemiBold, fontFamily = titleFont)
            Spacer(Modifier.weight(1f))
            HeaderAction(action, onAction)
        }
        // The divider height is a fixed 1.dp and does not follow scale.
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF0E9DC)))
    }
}

@Composable
fun TitleBar(title: String, action: String, onBack: () -> Unit, onAction: () -> Unit) = FormTopBar(title, action, onBack, onAction)

/**
 * The label before a row's fields; sub draws it lighter, and spaced adds a gap before a label
 * that follows other fields in its row.
 */
@Composable
fun FormLabel(text: String, sub: Boolean = false, spaced: Boolean = false) {
    val scale = rememberUiScale()
    Text(
        text,
        Modifier.padding(start = if (spaced) scale.dp(12) else 0.dp, end = scale.dp(8)),
        color = if (sub) Color(0xFFA89E8C) else Color(0xFF6C6455),
        fontSize = scale.sp(14),
        fontFamily = bodyFont
    )
}

/** A bordered one-line text field with a hint while empty; number switches the keyboard only. */
@Composable
fun FormTextField(value: String, hint: String, modifier: Modifier, number: Boolean = false, onValueChange: (String) -> Unit) {
    val scale = rememberUiScale()
    BasicTextField(
        value,
        onValueChange,
        modifier
            .border(1.dp, Color(0xFFE2D6C4), RoundedCornerShape(scale.dp(6)))
            .padding(horizontal = scale.dp(10), vertical = scale.dp(8)),
        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = scale.sp(15), fontFamily = titleFont),
        keyboardOptions = KeyboardOptions(keyboardType = if (number) KeyboardType.Number else KeyboardType.Text),
        singleLine = true,
        decorationBox = { inner ->
            Box {
                if (value.isEmpty()) Text(hint, color = Color(0xFFA89E8C), fontSize = scale.sp(14), fontFamily = bodyFont)
                inner()
            }
        }
    )
}

@Composable
fun InputField(value: String, hint: String, modifier: Modifier, onValueChange: (String) -> Unit) =
    FormTextField(value, hint, modifier, false, onValueChange)

/** A round mark and its text; the whole option is tappable. */
@Composable
fun FormRadio(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) =
    MarkOption(text, selected, CircleShape, modifier, onClick)

@Composable
fun ToggleChip(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) = FormRadio(text, selected, modifier, onClick)

/** A square mark and its text; the caller decides what a tap toggles. */
@Composable
fun FormCheckbox(text: String, checked: Boolean, modifier: Modifier, onClick: () -> Unit) =
    MarkOption(text, checked, RoundedCornerShape(2.dp), modifier, onClick)

@Composable
fun CheckOption(text: String, checked: Boolean, modifier: Modifier, onClick: () -> Unit) = FormCheckbox(text, checked, modifier, onClick)

@Composable
private fun MarkOption(text: String, on: Boolean, shape: androidx.compose.ui.graphics.Shape, modifier: Modifier, onClick: () -> Unit) {
    val scale = rememberUiScale()
    Row(modifier.clickable(onClick = onClick).padding(vertical = scale.dp(6)), verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier.size(scale.dp(16))
                .border(1.dp, if (on) AppColors.accent else Color(0xFFC9BEAC), shape)
                .padding(scale.dp(3))
                .background(if (on) AppColors.accent else Color.Transparent, shape)
        )
        Text(text, Modifier.padding(start = scale.dp(6)), color = Color(0xFF5A5147), fontSize = scale.sp(14), fontFamily = bodyFont)
    }
}

/** A bordered box that shows the current value; tapping it opens the caller's picker. */
@Composable
fun PickerField(text: String, modifier: Modifier, onClick: () -> Unit) {
    val scale = rememberUiScale()
    Text(
        text,
        modifier
            .border(1.dp, Color(0xFFE2D6C4), RoundedCornerShape(scale.dp(6)))
            .background(Color.White, RoundedCornerShape(scale.dp(6)))
            .clickable(onClick = onClick)
            .padding(horizontal = scale.dp(10), vertical = scale.dp(8)),
        color = AppColors.textPrimary,
        fontSize = scale.sp(15),
        maxLines = 1,
        fontFamily = titleFont
    )
}

@Composable
fun PickerButton(text: String, modifier: Modifier, onClick: () -> Unit) = PickerField(text, modifier, onClick)

/**
 * A scrolling list of (value, label) options that opens on the selected one; a tap reports the
 * value, and the caller closes the dialog.
 */
@Composable
fun OptionPickerDialog(options: List<Pair<String, String>>, selected: String, onDismiss: () -> Unit, onSelect: (String) -> Unit) {
    val scale = rememberUiScale()
    val state = rememberLazyListState(maxOf(0, options.indexOfFirst { it.first == selected }))
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        text = {
            LazyColumn(Modifier.heightIn(max = scale.dp(360)), state) {
                items(options) { (value, label) ->
                    Text(
                        label,
                        Modifier.fillMaxWidth().clickable { onSelect(value) }.padding(vertical = scale.dp(10)),
                        color = if (value == selected) AppColors.accent else AppColors.textPrimary,
                        fontSize = scale.sp(16),
                        fontFamily = titleFont
                    )
                }
            }
        },
        containerColor = AppColors.background
    )
}

@Composable
fun OptionPicker(options: List<Pair<String, String>>, selected: String, onDismiss: () -> Unit, onSelect: (String) -> Unit) =
    OptionPickerDialog(options, selected, onDismiss, onSelect)

/** The wide accent button under the form. */
@Composable
fun SubmitButton(onClick: () -> Unit) {
    val scale = rememberUiScale()
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(18), vertical = scale.dp(14))
            .height(scale.dp(46))
            .background(AppColors.accent, RoundedCornerShape(scale.dp(23)))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text("排 盘", color = Color.White, fontSize = scale.sp(17), fontWeight = FontWeight.SemiBold, fontFamily = titleFont)
    }
}

/** Stems and branches in their element's colour, one span a character; other text stays ink. */
fun ganzhiAnnotated(text: String): AnnotatedString = buildAnnotatedString {
    for (ch in text) withStyle(SpanStyle(color = Color(FiveElementColors.elementColor(ch)))) { append(ch) }
}

fun ganzhiText(text: String): AnnotatedString = ganzhiAnnotated(text)
