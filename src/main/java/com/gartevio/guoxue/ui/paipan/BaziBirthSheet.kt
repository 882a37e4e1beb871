/*
 * The birth-time sheet of the bazi form: a 阳历 / 阴历 / 四柱 switch, year, month, day, hour and minute
 * fields (a blank hour means the hour is unknown) and, for 阴历, a leap-month switch. "确定" hands
 * the edited BaziBirthValue and its request date text (formatDateTime) to onConfirm; fields that
 * are not numbers or out of range keep the sheet open with a hint.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.data.formatDateTime
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 出生时间弹窗：阳历/阴历 + 年月日时分，或四柱反推，确定后回传新值与请求用的日期文本。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaziBirthSheet(
    value: BaziBirthValue,
    onDismiss: () -> Unit,
    onConfirm: (BaziBirthValue, String) -> Unit,
) {
    val lunar = value.cal == 1
    var cal by remember { mutableStateOf(if (value.cal == 2) 2 else if (lunar) 1 else 0) }
    // 四柱模式下的草稿与所选反推时间
    var pillars by remember { mutableStateOf(value) }
    var year by remember { mutableStateOf((if (lunar) value.lunarY else value.y).toString()) }
    var month by remember { mutableStateOf((if (lunar) value.lunarMo else value.mo).toString()) }
    var day by remember { mutableStateOf((if (lunar) value.lunarD else value.d).toString()) }
    val h0 = if (lunar) value.lunarH else value.h
    var hour by remember { mutableStateOf(if (h0 < 0) "" else h0.toString()) }
    var minute by remember { mutableStateOf((if (lunar) value.lunarMi else value.mi).coerceAtLeast(0).toString()) }
    var run by remember { mutableStateOf(value.lunarRun) }
    var error by remember { mutableStateOf("") }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ColorPalette.cardBackground,
    ) {
        SheetHeader("出生时间", onDismiss)
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp).padding(bottom = 18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                listOf("阳历", "阴历", "四柱").forEachIndexed { index, label ->
                    RadioButton(selected = cal == index, onClick = { cal = index })
                    Text(label, Modifier.clickable { cal = index })
                }
            }
            if (cal == 2) {
                BaziSizhuPane(pillars) { pillars = it }
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("年" to year, "月" to month, "日" to day).forEach { (label, text) ->
                        OutlinedTextField(
                            value = text,
                            onValueChange = { v ->
                                when (label) {
                                    "年" -> year = v
                                    "月" -> month = v
                                    else -> day = v
                                }
                            },
                            modifier = Modifier.weight(1f),
                            label = { Text(label) },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = hour, onValueChange = { hour = it }, modifier = Modifier.weight(1f),
                        label = { Text("时") }, placeholder = { Text("未知") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                    OutlinedTextField(
                        value = minute, onValueChange = { minute = it }, modifier = Modifier.weight(1f),
                        label = { Text("分") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                }
            }
            if (cal == 1) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("闰月", Modifier.weight(1f))
                    Switch(checked = run, onCheckedChange = { run = it })
                }
            }
            if (error.isNotEmpty()) Text(error, color = ColorPalette.Accent)
            Button(
                onClick = {
                    // 四柱模式：须先在反推结果中选定一个时间
                    if (cal == 2) {
                        if (pillars.fantuiTime.isEmpty()) {
                            error = "请先选定四柱并点选一个出生时间"
                            return@Button
                        }
                        val next = pillars.copy(cal = 2)
                        onConfirm(next, formatDateTime(next))
                        return@Button
                    }
                    val y = year.trim().toIntOrNull()
                    val mo = month.trim().toIntOrNull()
                    val d = day.trim().toIntOrNull()
                    // A blank hour is the unknown hour (-1); the minute then counts as 0.
                    val h = if (hour.isBlank()) -1 else hour.trim().toIntOrNull()
                    val mi = if (hour.isBlank()) 0 else minute.trim().ifEmpty { "0" }.toIntOrNull()
                    val maxDay = if (cal == 1) 30 else if (y != null && mo in 1..12) GanZhiCalendar.daysInMonth(y, mo!!) else 31
                    if (y == null || y !in 1900..2100 || mo == null || mo !in 1..12 || d == null || d !in 1..maxDay ||
                        h == null || h !in -1..23 || mi == null || mi !in 0..59
                    ) {
                        error = "请填写正确的出生日期和时间"
                        return@Button
                    }
                    val next = if (cal == 1) {
                        value.copy(cal = 1, lunarY = y, lunarMo = mo, lunarD = d, lunarH = h, lunarMi = mi, lunarRun = run)
                    } else {
                        value.copy(cal = 0, y = y, mo = mo, d = d, h = h, mi = mi)
                    }
                    onConfirm(next, formatDateTime(next))
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("确定")
            }
        }
    }
}
