/*
 * The owner edit screen's form: name, gender, birth time, region, LP project and group rows, the
 * preview line and the save button. Each row only opens its picker; the save button runs
 * SubmitChartAction with the same state holders the screen keeps.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/** 修改命主信息表单；各行打开对应弹窗，「保存修改」交给 [SubmitChartAction]。 */
@Composable
fun PaipanEditForm(
    dims: DensityScale,
    lpEnabled: Boolean,
    birthTimeText: String,
    context: Context,
    name: MutableState<String>,
    gender: MutableIntState,
    province: MutableState<String>,
    city: MutableState<String>,
    birthValue: MutableState<BaziBirthValue>,
    realTimeFlag: MutableState<Boolean>,
    realOffset: MutableState<Int?>,
    lpIndex: MutableIntState,
    birth: BaziParams,
    scope: CoroutineScope,
    nav: NavActions,
    showBirthPicker: MutableState<Boolean>,
    displayTime: String,
    showRegionPicker: MutableState<Boolean>,
    showLpPicker: MutableState<Boolean>,
    lpLabel: MutableState<String>,
    showRealTimeSheet: MutableState<Boolean>,
    realTimeLabel: MutableState<String>,
    previewText: MutableState<String>,
    submitting: MutableState<Boolean>,
) {
    Column(Modifier.fillMaxWidth().padding(dims.dp(14f))) {
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = { Text("姓名") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            listOf("男", "女").forEachIndexed { index, label ->
                RadioButton(selected = gender.intValue == index, onClick = { gender.intValue = index })
                Text(label, Modifier.clickable { gender.intValue = index })
            }
        }
        Box(Modifier.clickable { showBirthPicker.value = true }) { LabeledValue("出生时间", displayTime) }
        Box(Modifier.clickable { showRegionPicker.value = true }) {
            LabeledValue("出生地区", "${province.value} ${city.value}")
        }
        if (lpEnabled) {
            Box(Modifier.clickable { showLpPicker.value = true }) { LabeledValue("LP 项目", lpLabel.value) }
        }
        Box(Modifier.clickable { showRealTimeSheet.value = true }) { LabeledValue("分组", realTimeLabel.value) }
        if (previewText.value.isNotEmpty()) HintText(previewText.value, true)
        Button(
            onClick = {
                SubmitChartAction(
                    birthTimeText, context, birth, name, gender, province, city, birthValue,
                    realTimeFlag, realOffset, lpIndex, scope, submitting, lpEnabled, nav,
                ).invoke()
            },
            enabled = !submitting.value,
            modifier = Modifier.fillMaxWidth().padding(top = dims.dp(16f)),
        ) { Text("保存修改") }
    }
}

/** 分组弹窗：「保持不变」或某个分组，选中后回传分组 id（null = 不改）与名称。 */
@Composable
fun RealTimeOffsetPanel(options: List<BaziCategory>, selected: Int?, onSelect: (Int?, String) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        SelectableRow(title = "保持不变", selected = selected == null) { onSelect(null, "保持不变") }
        options.forEach { group ->
            SelectableRow(title = group.name.orEmpty(), selected = group.id != null && group.id == selected) {
                onSelect(group.id, group.name.orEmpty())
            }
        }
    }
}
