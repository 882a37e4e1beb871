/*
 * The pieces of the divination result page (PaipanResultScreen): its top and bottom bars, the
 * save sheet's labels and chips, the project chip and picker, the per-mode result views and the
 * original-text sheets. LiuyaoResultView draws the main and changed hexagrams from the yao list;
 * the other modes show the chart's header and the fields of its pan.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CourseUtils
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.KnowledgeTreeUtils
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.TitleFont
import com.gartevio.guoxue.ui.theme.appDimens
import com.google.gson.JsonObject

/**
 * This is a lighter header than FormTopBar, with no action, divider or background.
 * statusBarsPadding comes before height(52), so the bar's full height is the status bar inset plus
 * 52.
 */
@Composable
fun PaipanTopBar(title: String, onBack: () -> Unit) {
    val D = appDimens()
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().height(D.dp(52)).padding(horizontal = D.dp(18)),
        horizontalArrangement = Arrangement.spacedBy(D.dp(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(R.drawable.ic_nav_back), "返回", Modifier.size(D.dp(22)).clickable(onClick = onBack), tint = AppColors.textPrimary)
        Text(title, color = AppColors.textPrimary, fontSize = D.sp(17), fontWeight = FontWeight.SemiBold, fontFamily = TitleFont)
    }
}

/**
 * Three equal-weight cells appear in the order original text, save, share, although originText is
 * the last parameter. Only the share label is fixed.
 */
@Composable
fun PaipanBottomBar(saveText: String, onOriginal: () -> Unit, onSave: () -> Unit, onShare: () -> Unit, originText: String) {
    val D = appDimens()
    Row(Modifier.fillMaxWidth().background(Color.White).navigationBarsPadding().height(D.dp(52))) {
        listOf(originText to onOriginal, saveText to onSave, "分享" to onShare).forEach { (text, onClick) ->
            Box(Modifier.weight(1f).height(D.dp(52)).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
                Text(text, color = AppColors.accent, fontSize = D.sp(15), fontFamily = BodyFont)
            }
        }
    }
}

@Composable
fun SaveFieldLabel(text: String) = FieldLabel(text)

/**
 * A group whose name is null shows as an empty chip rather than failing.
 */
@Composable
fun SaveGroupChip(group: GroupItem, selected: Boolean, onClick: () -> Unit) = SelectChip(group.name ?: "", selected, onClick)

/** The chosen project's name, or 默认 when none is chosen or it left the tree. */
@Composable
fun LpProjectChip(tree: LpProjectTree, projectId: Int, nav: NavActions, onClick: () -> Unit) =
    ProjectChip(KnowledgeTreeUtils.findNameById(tree, projectId).ifEmpty { "默认" }, onClick)

/**
 * The picker flattens the tree in order category → sub → project into one wrapping row of chips. A
 * null subs or projects list counts as empty. No chip is drawn as selected, and a tap reports only
 * the project id, so the caller closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun LpProjectPicker(tree: LpProjectTree, onPick: (Int) -> Unit, onDismiss: () -> Unit) {
    val D = appDimens()
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppColors.background) {
        FlowRow(
            Modifier.padding(horizontal = D.dp(18), vertical = D.dp(12)),
            horizontalArrangement = Arrangement.spacedBy(D.dp(6)),
            verticalArrangement = Arrangement.spacedBy(D.dp(6)),
        ) {
            for (cat in tree.categories) for (sub in cat.subs ?: emptyList()) for (p in sub.projects ?: emptyList()) {
                OptionChip(p.name, false) { onPick(p.id) }
            }
        }
    }
}

/**
 * Only the app's label is shared as plain text; no chart data is attached. FLAG_ACTIVITY_NEW_TASK
 * lets the chooser start from a Context that is not an Activity.
 */
fun shareResult(context: Context) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, context.applicationInfo.loadLabel(context.packageManager).toString())
    context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The date, the lunar date and the four pillars of the chart's header. */
@Composable
internal fun ChartHeaderBlock(c: JsonObject, event: String) {
    val D = appDimens()
    val header = CourseUtils.jsonObj(c, "header")
    val sizhu = CourseUtils.jsonObj(header, "sizhu")
    val lines = listOf(
        "占事" to event,
        "公历" to CourseUtils.jsonStr(CourseUtils.jsonObj(header, "solar"), "text"),
        "农历" to CourseUtils.jsonStr(CourseUtils.jsonObj(header, "lunar"), "text"),
        "四柱" to listOf("year", "month", "day", "hour").map { CourseUtils.jsonStr(sizhu, it) }.filter { it.isNotEmpty() }.joinToString(" "),
    )
    Column(Modifier.padding(vertical = D.dp(10))) {
        // Lines with an empty value are skipped. The modes that pass "" as event (xuankong, qimen,
        // ziwei) therefore show no 占事 row, and a chart with no pillars shows no 四柱 row.
        for ((label, value) in lines) if (value.isNotEmpty()) {
            Row(Modifier.padding(vertical = D.dp(3))) {
                Text(label, Modifier.width(D.dp(48)), color = AppColors.textSecondary, fontSize = D.sp(13), fontFamily = BodyFont)
                Text(elementColoredText(value), fontSize = D.sp(14), fontFamily = BodyFont)
            }
        }
    }
}

/** The primitive fields of the chart's pan, one row each. */
@Composable
private fun PanFields(c: JsonObject) {
    val D = appDimens()
    // Only primitive entries of pan are shown, in the JSON object's own entry order. Nested
    // objects and arrays are skipped silently.
    for ((k, v) in CourseUtils.jsonObj(c, "pan").entrySet()) if (v.isJsonPrimitive) {
        Text("$k：${v.asString}", Modifier.padding(vertical = D.dp(3)), color = AppColors.textPrimary, fontSize = D.sp(13), fontFamily = BodyFont)
    }
}

/** One hexagram: its name over six bars, top line first; changing lines carry ○ or ×. */
@Composable
private fun HexagramColumn(label: String, gua: JsonObject, values: List<Int>, modifier: Modifier) {
    val D = appDimens()
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(CourseUtils.jsonStr(gua, "name"), color = AppColors.accent, fontSize = D.sp(16), fontWeight = FontWeight.Bold, fontFamily = TitleFont)
        Text(label, Modifier.padding(vertical = D.dp(8)), color = AppColors.textSecondary, fontSize = D.sp(13), fontFamily = BodyFont)
        for (v in values) {
            Row(Modifier.padding(top = D.dp(6)).height(D.dp(12)), verticalAlignment = Alignment.CenterVertically) {
                // Values 1 and 3 draw one solid yang bar. Every other value, 2, 4 or anything
                // else, draws the broken yin bar of two halves with a gap.
                if (v == 1 || v == 3) Box(Modifier.width(D.dp(40)).height(D.dp(10)).background(AppColors.textPrimary))
                else Row {
                    Box(Modifier.width(D.dp(16)).height(D.dp(10)).background(AppColors.textPrimary))
                    Spacer(Modifier.width(D.dp(8)))
                    Box(Modifier.width(D.dp(16)).height(D.dp(10)).background(AppColors.textPrimary))
                }
                // The mark column keeps its fixed width even when empty, so the bars of marked and
                // unmarked lines stay aligned. 3 shows ○ and 4 shows ×.
                Text(if (v == 3) "○" else if (v == 4) "×" else "", Modifier.width(D.dp(16)).padding(start = D.dp(4)), color = AppColors.accent, fontSize = D.sp(12))
            }
        }
    }
}

@Composable
fun LiuyaoResultView(c: JsonObject, event: String) {
    ChartHeaderBlock(c, event)
    // yao runs from the top line down: 1 少阳, 2 少阴, 3 老阳 (changes to yin), 4 老阴 (changes to yang).
    val yao = CourseUtils.jsonArr(c, "yao").map { CourseUtils.jsonStr(it.asJsonObject, "value").toIntOrNull() ?: 1 }
    val bian = CourseUtils.jsonObj(c, "bian")
    Row(Modifier.fillMaxWidth().padding(vertical = appDimens().dp(12))) {
        HexagramColumn("【主卦】", CourseUtils.jsonObj(c, "zhu"), yao, Modifier.weight(1f))
        // The changed hexagram is drawn only when bian has at least one field. Its bars come from
        // yao with 3→2 and 4→1, so the changing lines flip and lose their marks. For example,
        // [1,3,2,4,1,2] becomes [1,2,2,1,1,2]. Without bian, the main column alone takes the full
        // row width.
        if (bian.size() > 0) HexagramColumn("【变卦】", bian, yao.map { if (it == 3) 2 else if (it == 4) 1 else it }, Modifier.weight(1f))
    }
}

/**
 * Jinkou, meihua, xuankong and qimen all share this layout: the header block, then the primitive
 * pan fields.
 */
@Composable
fun JinkouResultView(c: JsonObject, event: String) { ChartHeaderBlock(c, event); PanFields(c) }

@Composable
fun MeihuaResultView(c: JsonObject, event: String) { ChartHeaderBlock(c, event); PanFields(c) }

@Composable
fun XuankongResultView(c: JsonObject) { ChartHeaderBlock(c, ""); PanFields(c) }

@Composable
fun QimenResultView(c: JsonObject) { ChartHeaderBlock(c, ""); PanFields(c) }

@Composable
fun ZiweiResultView(c: JsonObject, params: List<Pair<String, String>>, editable: Boolean, onParams: (List<Pair<String, String>>) -> Unit) {
    // Ziwei draws the same header and pan fields as the other modes, with no 占事 row.
    ChartHeaderBlock(c, ""); PanFields(c)
}

/** The chart's original texts (its "original" list), or a note that it has none. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OriginalTextSheet(c: JsonObject, tool: DivinationMode, onDismiss: () -> Unit) {
    val D = appDimens()
    // The sheet reads the chart's original array as strings. When that array is empty, 暂无原文 stands
    // in as the only line.
    val texts = CourseUtils.jsonStrList(CourseUtils.jsonArr(c, "original"))
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppColors.background) {
        Column(Modifier.fillMaxWidth().padding(horizontal = D.dp(18)).padding(bottom = D.dp(30))) {
            Text(tool.modeName, color = AppColors.textPrimary, fontSize = D.sp(16), fontWeight = FontWeight.Bold, fontFamily = TitleFont)
            for (t in texts.ifEmpty { listOf("暂无原文") }) {
                Text(t, Modifier.padding(top = D.dp(10)), color = AppColors.textPrimary, fontSize = D.sp(14), fontFamily = BodyFont)
            }
        }
    }
}

@Composable
fun JinkouOriginalSheet(c: JsonObject, onDismiss: () -> Unit) = OriginalTextSheet(c, DivinationMode.JINKOU, onDismiss)

@Composable
fun XuankongOriginalSheet(c: JsonObject, onDismiss: () -> Unit) = OriginalTextSheet(c, DivinationMode.XUANKONG, onDismiss)

@Composable
fun ZiweiOriginalSheet(c: JsonObject, onDismiss: () -> Unit) = OriginalTextSheet(c, DivinationMode.ZIWEI, onDismiss)

/**
 * The qimen 断语 sheet shows the same original list as the other sheets, titled with the qimen mode
 * name.
 */
@Composable
fun QimenDuanyuSheet(c: JsonObject, onDismiss: () -> Unit) = OriginalTextSheet(c, DivinationMode.QIMEN, onDismiss)
