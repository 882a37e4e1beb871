/*
 * Builds the chart entry form and draws the chart that comes back as JSON. The form keeps every
 * birth and flow-date field in its own Compose state. One shared OptionPicker edits them, and the
 * picker key string chooses which field it writes. On submit the fields become ordered string
 * key/value params for nav.openZiweiClassic. ZiweiClassicScreen draws the response as a palace
 * grid with a centre summary. When stable, its flow buttons rebuild the params through
 * liuCalendar, adjustLiuTime and updateLiu, which keep the flow date only in the liu_* params.
 * ZiweiTextDialog renders the same JSON as plain text.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.jsonArr
import com.gartevio.guoxue.data.jsonBool
import com.gartevio.guoxue.data.jsonInt
import com.gartevio.guoxue.data.jsonObj
import com.gartevio.guoxue.data.jsonObjects
import com.gartevio.guoxue.data.jsonStr
import com.gartevio.guoxue.data.jsonStrings
import com.gartevio.guoxue.data.jsonText
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DesignScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.util.Calendar
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Ink shades for chart text and lines; ZGrid outlines the whole chart, every palace cell and the
 * centre block.
 */
private val ZInk = ColorPalette.ink
private val ZInk2 = Color(0xFF5A5147)
private val ZGray = ColorPalette.textSecondary
private val ZLine = ColorPalette.border
private val ZGrid = Color(0xFF2B2622)

/**
 * Only province and city persist. They are read from the paipan_ziwei preferences at first
 * composition and written back on submit; every other field starts from a fixed default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZiweiClassicForm(nav: NavActions) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    // Mode 0 is Context.MODE_PRIVATE.
    val prefs = remember { ctx.getSharedPreferences("paipan_ziwei", 0) }
    val now = remember { Calendar.getInstance() }
    var name by remember { mutableStateOf("") }
    // Sex is held as the exact string sent in params: "1" for 男, "0" for 女.
    var sex by remember { mutableStateOf("1") }
    var year by remember { mutableIntStateOf(1990) }
    var month by remember { mutableIntStateOf(1) }
    var day by remember { mutableIntStateOf(1) }
    var hour by remember { mutableIntStateOf(8) }
    var minute by remember { mutableIntStateOf(0) }
    var isLunar by remember { mutableStateOf(false) }
    var isRunyue by remember { mutableStateOf(false) }
    var useZty by remember { mutableStateOf(true) }
    var prov by remember { mutableStateOf(prefs.getString("prov", "四川") ?: "四川") }
    var city by remember { mutableStateOf(prefs.getString("city", "成都") ?: "成都") }
    // panShi is an index into panNames. Value 0 hides the flow-date rows and sends no liu_*
    // params; value 1 also shows the 流日流时 option.
    var panShi by remember { mutableIntStateOf(0) }
    // Flow-date fields start at the current date and time, read once from now.
    var liuYear by remember { mutableIntStateOf(now[Calendar.YEAR]) }
    var liuMonth by remember { mutableIntStateOf(now[Calendar.MONTH] + 1) }
    var liuDay by remember { mutableIntStateOf(now[Calendar.DAY_OF_MONTH]) }
    var liuHour by remember { mutableIntStateOf(now[Calendar.HOUR_OF_DAY]) }
    var liuMinute by remember { mutableIntStateOf(now[Calendar.MINUTE]) }
    var liuRiShi by remember { mutableStateOf(false) }
    // Key of the open picker dialog, or null when none is open. The keys are matched in both when
    // blocks below, so a new key must be added to each.
    var picker by remember { mutableStateOf<String?>(null) }
    var showRegion by remember { mutableStateOf(false) }
    // Number of days in the chosen month, found by clearing a Calendar, setting day 1 and asking
    // for its actual maximum. For example, 1990-02 gives 28 and 2000-02 gives 29. It also bounds
    // the day picker's options.
    val maxDay = Calendar.getInstance().also { it.clear(); it.set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
    val liuMaxDay = Calendar.getInstance().also { it.clear(); it.set(liuYear, liuMonth - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
    // When the new month is shorter, the chosen day is pulled down to fit; for example, day 31
    // becomes 30 after the month changes to 4. The effect is keyed on maxDay, so it reruns only
    // when that limit changes.
    LaunchedEffect(maxDay) { if (day > maxDay) day = maxDay }
    LaunchedEffect(liuMaxDay) { if (liuDay > liuMaxDay) liuDay = liuMaxDay }
    Column(Modifier.fillMaxSize().background(ColorPalette.paper)) {
        TitleBar("紫微斗数排盘", "卦例", { nav.back() }, { nav.openCases() })
        // Takes the remaining height and scrolls, so the submit button stays fixed below the form.
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(s.dp(10))) {
            Row(Modifier.padding(top = s.dp(10)), verticalAlignment = Alignment.CenterVertically) {
                FormLabel("姓名")
                InputField(name, "请输入姓名", Modifier.weight(1f)) { name = it }
                FormLabel("性别", spaced = true)
                ToggleChip("男", sex == "1", Modifier.weight(0.55f)) { sex = "1" }
                ToggleChip("女", sex == "0", Modifier.weight(0.55f)) { sex = "0" }
            }
            Row(Modifier.fillMaxWidth().padding(top = s.dp(26)), horizontalArrangement = Arrangement.spacedBy(s.dp(10)), verticalAlignment = Alignment.CenterVertically) {
                FormLabel("生日")
                PickerField("${year}年", Modifier.weight(1f)) { picker = "year" }
                PickerField(String.format("%02d月", month), Modifier.weight(1f)) { picker = "month" }
                PickerField(String.format("%02d日", day), Modifier.weight(1f)) { picker = "day" }
            }
            Row(Modifier.fillMaxWidth().padding(top = s.dp(20)), horizontalArrangement = Arrangement.spacedBy(s.dp(10)), verticalAlignment = Alignment.CenterVertically) {
                FormLabel("时间", true)
                PickerField(String.format("%02d时", hour), Modifier.weight(1f)) { picker = "hour" }
                PickerField(String.format("%02d分", minute), Modifier.weight(1f)) { picker = "minute" }
                Spacer(Modifier.weight(1f))
            }
            Row(Modifier.fillMaxWidth().padding(top = s.dp(20)), verticalAlignment = Alignment.CenterVertically) {
                FormLabel("历法")
                ToggleChip("阳历", !isLunar, Modifier.weight(1f)) { isLunar = false }
                ToggleChip("阴历", isLunar, Modifier.weight(1f)) { isLunar = true }
                // Ticking the leap-month box also switches to lunar. The box shows as checked only
                // while lunar is on, and the leap param uses the same test, so isRunyue is ignored
                // under the solar calendar.
                CheckOption("农历闰月", isLunar && isRunyue, Modifier.weight(1.5f)) { isRunyue = !(isLunar && isRunyue); isLunar = true }
            }
            Row(Modifier.fillMaxWidth().padding(top = s.dp(20)), horizontalArrangement = Arrangement.spacedBy(s.dp(10)), verticalAlignment = Alignment.CenterVertically) {
                FormLabel("出生地")
                // The province and city fields open the same region sheet, which sets both values
                // together.
                PickerField(prov, Modifier.weight(0.9f)) { showRegion = true }
                PickerField(city, Modifier.weight(0.9f)) { showRegion = true }
                CheckOption("真太阳时", useZty, Modifier.weight(1.35f)) { useZty = !useZty }
            }
            Row(Modifier.fillMaxWidth().padding(top = s.dp(20)), verticalAlignment = Alignment.CenterVertically) {
                FormLabel("盘式")
                PickerField("${ZIWEI_PAN[panShi]}盘", Modifier.width(s.dp(112))) { picker = "pan" }
                if (panShi == 1) {
                    Spacer(Modifier.width(s.dp(14)))
                    CheckOption("流日流时", liuRiShi, Modifier.weight(1f)) { liuRiShi = !liuRiShi }
                }
            }
            // Flow-date rows appear for every pan type except 0.
            if (panShi != 0) {
                Row(Modifier.fillMaxWidth().padding(top = s.dp(20)), horizontalArrangement = Arrangement.spacedBy(s.dp(10)), verticalAlignment = Alignment.CenterVertically) {
                    FormLabel("流盘", true)
                    PickerField("${liuYear}年", Modifier.weight(1f)) { picker = "ly" }
                    PickerField(String.format("%02d月", liuMonth), Modifier.weight(1f)) { picker = "lm" }
                    PickerField(String.format("%02d日", liuDay), Modifier.weight(1f)) { picker = "ld" }
                }
                Row(Modifier.fillMaxWidth().padding(top = s.dp(20)), horizontalArrangement = Arrangement.spacedBy(s.dp(10)), verticalAlignment = Alignment.CenterVertically) {
                    FormLabel("时间", true)
                    PickerField(String.format("%02d时", liuHour), Modifier.weight(1f)) { picker = "lh" }
                    PickerField(String.format("%02d分", liuMinute), Modifier.weight(1f)) { picker = "lmin" }
                    Spacer(Modifier.weight(1f))
                }
            }
            Spacer(Modifier.height(s.dp(30)))
        }
        // Saves the region first so the next form opens with it, then builds the params in a fixed
        // order. The lunar, leap, zty and show_rishi fields are sent as "1" or "0" flags.
        SubmitButton {
            prefs.edit().putString("prov", prov).putString("city", city).apply()
            val params = mutableListOf(
                "name" to name, "sex" to sex,
                "year" to year.toString(), "month" to month.toString(), "day" to day.toString(),
                "hour" to hour.toString(), "minute" to minute.toString(),
                "lunar" to if (isLunar) "1" else "0", "leap" to if (isLunar && isRunyue) "1" else "0",
                "zty" to if (useZty) "1" else "0", "prov" to prov, "city" to city,
                "pan_shi" to panShi.toString(), "show_rishi" to if (panShi == 1 && liuRiShi) "1" else "0"
            )
            // Flow-date params are added only for a non-zero pan type, which matches the rows
            // shown above.
            if (panShi != 0) {
                params += listOf("liu_year" to liuYear.toString(), "liu_month" to liuMonth.toString(), "liu_day" to liuDay.toString(), "liu_hour" to liuHour.toString(), "liu_minute" to liuMinute.toString())
            }
            nav.openZiweiClassic(params)
        }
    }
    // Copied into a local val so both when blocks and the selection callback see the key that
    // opened this dialog.
    val current = picker
    if (current != null) {
        // Option values are plain integer strings, so the callback can parse them with toInt; the
        // labels carry the zero-padded display text.
        val years = (1900..2100).map { it.toString() to "${it}年" }
        val months = (1..12).map { it.toString() to String.format("%02d月", it) }
        val hours = (0..23).map { it.toString() to String.format("%02d时", it) }
        val minutes = (0..59).map { it.toString() to String.format("%02d分", it) }
        // Pairs the option list with the currently selected value for the open key. The day lists
        // are built from maxDay or liuMaxDay, so only valid days are offered. Any key not listed,
        // which in practice is "lmin", falls through to the flow minute.
        val (options, selected) = when (current) {
            "year" -> years to year.toString()
            "month" -> months to month.toString()
            "day" -> (1..maxDay).map { it.toString() to String.format("%02d日", it) } to day.toString()
            "hour" -> hours to hour.toString()
            "minute" -> minutes to minute.toString()
            "pan" -> ZIWEI_PAN.mapIndexed { i, n -> i.toString() to "${n}盘" } to panShi.toString()
            "ly" -> years to liuYear.toString()
            "lm" -> months to liuMonth.toString()
            "ld" -> (1..liuMaxDay).map { it.toString() to String.format("%02d日", it) } to liuDay.toString()
            "lh" -> hours to liuHour.toString()
            else -> minutes to liuMinute.toString()
        }
        // Writes the parsed value to the field for the same key, then closes the dialog. For "pan"
        // the value is the panNames index.
        OptionPicker(options, selected, { picker = null }) { value ->
            val v = value.toInt()
            when (current) {
                "year" -> year = v
                "month" -> month = v
                "day" -> day = v
                "hour" -> hour = v
                "minute" -> minute = v
                "pan" -> panShi = v
                "ly" -> liuYear = v
                "lm" -> liuMonth = v
                "ld" -> liuDay = v
                "lh" -> liuHour = v
                else -> liuMinute = v
            }
            picker = null
        }
    }
    // The region sheet applies province and city in one callback and then closes; dismissing the
    // sheet leaves both unchanged.
    if (showRegion) {
        ModalBottomSheet(onDismissRequest = { showRegion = false }, containerColor = ColorPalette.paper) {
            BaziRegionSheetBody(prov, city, { showRegion = false }) { p, c -> prov = p; city = c; showRegion = false }
        }
    }
}

/**
 * Draws the chart from the response JSON. Absent keys are read through the json helpers and show
 * as empty text or zero defaults. params are the request params behind data. When stable is true,
 * the flow buttons build new params and pass them to onParams.
 */
@Composable
fun ZiweiClassicScreen(data: JsonObject?, params: List<Pair<String, String>>, stable: Boolean, onParams: (List<Pair<String, String>>) -> Unit) {
    val s = rememberDesignScale()
    // A non-null "liu" object marks a flow chart; it turns on the per-palace flow line in
    // PalaceCard.
    val header = jsonObj(data, "header"); val liu = jsonObj(data, "liu"); val panShi = jsonInt(data, "pan_shi", 0)
    val gongs = jsonObjects(jsonArr(data, "gong"))
    // Height of one palace cell; the centre block below is measured in the same unit.
    val cell = s.dp(128)

    // The Box stacks two full-width columns. Because both use the same weights, the centre block
    // lines up with the grid column for column.
    Box(Modifier.fillMaxWidth().padding(top = s.dp(10)).background(Color.White).border(1.dp, ZGrid)) {
        // palace grid; each "layout" cell holds an index into "gong", null cells stay empty
        Column(Modifier.fillMaxWidth()) {
            for (row in jsonArr(data, "layout")) {
                Row(Modifier.fillMaxWidth()) {
                    for (item in row.jsonArray) {
                        // A JSON null cell and an index past the end of gongs both leave the cell
                        // empty.
                        val gong = if (item is JsonNull) null else gongs.getOrNull(item.jsonPrimitive.int)
                        Box(Modifier.weight(1f).height(cell)) {
                            // panShi is passed as PalaceCard's index, which picks the flow labels
                            // for the 四化 marks.
                            if (gong != null) PalaceCard(gong, panShi, liu != null)
                        }
                    }
                }
            }
        }
        // centre block drawn over the grid
        Column(Modifier.fillMaxWidth()) {
            // Skips one cell height so the block starts at the second grid row.
            Spacer(Modifier.height(cell))
            Row(Modifier.fillMaxWidth()) {
                // Weights 1, 2 and 1 give the block half the width in the middle. It is two cells
                // tall, so with four cells per row it covers the two middle columns of rows two
                // and three.
                Spacer(Modifier.weight(1f))
                Column(
                    Modifier.weight(2f).height(cell * 2).background(ColorPalette.paper).border(0.5.dp, ZGrid)
                        .padding(horizontal = s.dp(8), vertical = s.dp(6)).verticalScroll(rememberScrollState())
                ) {
                    Row(Modifier.fillMaxWidth()) {
                        // Falls back to 某人 when the header name is empty.
                        ChartText(s, "姓名:${jsonStr(header, "name").ifEmpty { "某人" }}", true, 12f, ZInk)
                        Spacer(Modifier.weight(1f))
                        ChartText(s, "${jsonStr(header, "yinyang")} ${jsonStr(jsonObj(header, "ju"), "name")}", true, 12f, ZInk)
                    }
                    ChartText(s, "命主:${jsonStr(jsonObj(header, "ming"), "zhu")} 身主:${jsonStr(jsonObj(header, "shen"), "zhu")} 子斗:${jsonStr(header, "doujun")}")
                    if (jsonBool(jsonObj(header, "zty"), "used")) ChartText(s, "真太阳时:${jsonStr(header, "solar")}")
                    ChartText(s, "钟表时间:${jsonStr(header, "solar_input")}")
                    ChartText(s, "农历:${jsonStr(header, "lunar")}")
                    Row(Modifier.fillMaxWidth().padding(top = s.dp(2)), verticalAlignment = Alignment.CenterVertically) {
                        ChartText(s, "${jsonStr(header, "zao")}:", true, 11.5f, ZInk)
                        // Each pillar string is split into its first character and the rest,
                        // stacked in one column; for example, 甲子 shows 甲 over 子.
                        for (item in jsonStrings(jsonArr(header, "sizhu_nongli"))) {
                            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(ganzhiText(item.take(1)), fontSize = s.sp(14), fontWeight = FontWeight.Medium, fontFamily = AppTypography.displayFont, lineHeight = s.sp(16))
                                Text(ganzhiText(item.drop(1)), fontSize = s.sp(14), fontWeight = FontWeight.Medium, fontFamily = AppTypography.displayFont, lineHeight = s.sp(16))
                            }
                        }
                    }
                    ChartText(s, "命主出生后 ${jsonStr(jsonObj(header, "qiyun"), "text")}", size = 9.5f, maxLines = 2)
                    Row(Modifier.fillMaxWidth().padding(top = s.dp(2))) {
                        // At most eight dayun columns are shown here; the text dialog lists all of
                        // them.
                        for (dayun in jsonObjects(jsonArr(header, "dayun")).take(8)) {
                            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(ganzhiText(jsonStr(dayun, "gz")), fontSize = s.sp(10.5f), fontFamily = AppTypography.displayFont, lineHeight = s.sp(12))
                                Text(jsonStr(dayun, "age"), color = ZGray, fontSize = s.sp(8.5f), fontFamily = AppTypography.textFont, lineHeight = s.sp(10))
                                Text(jsonStr(dayun, "year"), color = ZGray, fontSize = s.sp(8.5f), fontFamily = AppTypography.textFont, lineHeight = s.sp(10))
                            }
                        }
                    }
                    // The flow summary appears only when the response carries a liu object.
                    if (liu != null) {
                        ChartText(s, "流盘:${jsonStr(liu, "title")}", true, 11f, ColorPalette.accent)
                        ChartText(s, "${jsonStr(liu, "solar")} ${jsonStrings(jsonArr(liu, "sizhu")).joinToString(" ")}", size = 9.5f)
                    }
                }
                Spacer(Modifier.weight(1f))
            }
        }
    }
    // Flow buttons are drawn only for a stable chart. Their dates come from the liu_* params, not
    // from the JSON, and fall back to now.
    if (stable) {
        val cal = liuCalendar(params)
        Row(Modifier.fillMaxWidth().padding(top = s.dp(8)), horizontalArrangement = Arrangement.spacedBy(s.dp(6))) {
            // Buttons 0 to 3 match the pan_shi values. A flow label adds the flow ganzhi only when
            // the current pan type reaches that level. For example, with pan_shi 2 the year and
            // month buttons show it but the day button does not.
            LiuRow(panShi, s, params, onParams, 0, "本命", jsonStr(header, "year_gz"))
            LiuRow(panShi, s, params, onParams, 1, if (panShi >= 1) "流年 ${jsonStr(liu, "gz")}" else "流年", "${cal[Calendar.YEAR]}")
            LiuRow(panShi, s, params, onParams, 2, if (panShi >= 2) "流月 ${jsonStr(liu, "liu_yue")}" else "流月", "${cal[Calendar.MONTH] + 1}月")
            LiuRow(panShi, s, params, onParams, 3, if (panShi >= 3) "流日 ${jsonStr(liu, "liu_ri")}" else "流日", "${cal[Calendar.DAY_OF_MONTH]}日")
        }
    }
    // Second counts from zty are shown as whole minutes by integer division, which truncates
    // toward zero; for example, -150 gives -2.
    val zty = jsonObj(header, "zty")
    if (jsonBool(zty, "used")) {
        Text(
            "真太阳时:${jsonStr(zty, "matched_province")}${jsonStr(zty, "matched_city")} 经度${jsonStr(zty, "lng")}°,地方时${jsonInt(zty, "difangshi_second") / 60}分,均时差${jsonInt(zty, "zhentaiyang_second") / 60}分 → ${jsonStr(zty, "time")}",
            Modifier.padding(top = s.dp(8)), color = ZGray, fontSize = s.sp(10.5f), fontFamily = AppTypography.textFont
        )
    }
    Spacer(Modifier.height(s.dp(10)))
}

/**
 * One flow button, highlighted when kind equals the current pan type. Tapping the label of an
 * inactive button switches to that pan type and keeps the current flow date. Kinds above 0 also
 * get + and − strips that move the flow date by one unit of their own field.
 */
@Composable
private fun RowScope.LiuRow(panShi: Int, s: DesignScale, params: List<Pair<String, String>>, onParams: (List<Pair<String, String>>) -> Unit, kind: Int, top: String, bottom: String) {
    val active = panShi == kind
    Row(
        Modifier.weight(1f).height(s.dp(44))
            .background(if (active) ColorPalette.accent else Color.White, RoundedCornerShape(s.dp(4)))
            .border(1.dp, if (active) ColorPalette.accent else ZLine, RoundedCornerShape(s.dp(4))),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A tap on the active button's label does nothing, so the same params are not sent again.
        Column(
            Modifier.weight(1f).fillMaxSize().clickable { if (!active) updateLiu(params, onParams, kind, liuCalendar(params)) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(top, color = if (active) Color.White else ZGray, fontSize = s.sp(10), fontFamily = AppTypography.textFont, lineHeight = s.sp(11))
            Text(bottom, color = if (active) Color.White else ZInk, fontSize = s.sp(12.5f), fontWeight = FontWeight.Bold, fontFamily = AppTypography.displayFont, lineHeight = s.sp(14), maxLines = 1)
        }
        if (kind > 0) {
            Column(Modifier.width(s.dp(22)).fillMaxSize().background(if (active) Color(0x33FFFFFF) else ColorPalette.accentSoft)) {
                // The + and − strips step the date even on an inactive button, and adjustLiuTime
                // raises the pan type to at least this kind.
                Box(Modifier.weight(1f).fillMaxWidth().clickable { adjustLiuTime(panShi, params, onParams, kind, 1) }, contentAlignment = Alignment.Center) {
                    Text("+", color = if (active) Color.White else ZInk, fontSize = s.sp(13), lineHeight = s.sp(13))
                }
                Box(Modifier.weight(1f).fillMaxWidth().clickable { adjustLiuTime(panShi, params, onParams, kind, -1) }, contentAlignment = Alignment.Center) {
                    Text("\u2212", color = if (active) Color.White else ZInk, fontSize = s.sp(13), lineHeight = s.sp(13))
                }
            }
        }
    }
}

/**
 * Draws one palace: stars at the top, 四化 marks under them, then the flow text and the palace
 * footer pinned to the bottom. index is the chart's pan type and is used only to label the marks;
 * flag says whether the chart has a flow section.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PalaceCard(gong: JsonObject, index: Int, flag: Boolean) {
    val s = rememberDesignScale()
    val isMing = jsonBool(gong, "is_ming"); val xing = jsonObjects(jsonArr(gong, "xing"))
    // Grade-1 stars are drawn first and highlighted. Every other grade follows in plain style,
    // including a missing grade, which reads as 0.
    val main = xing.filter { jsonInt(it, "grade", 0) == 1 }
    val rest = xing.filter { jsonInt(it, "grade", 0) != 1 }
    // The marks of all stars are gathered into one row, in star order.
    val marks = ArrayList<String>(); xing.forEach { marks.addAll(buildSihua(it, index)) }
    Column(
        Modifier.fillMaxSize().border(0.5.dp, ZGrid).background(if (isMing) Color(0xFFFFF6F4) else Color.White)
            .clipToBounds().padding(horizontal = s.dp(3), vertical = s.dp(2))
    ) {
        FlowRow(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(s.dp(1)), verticalArrangement = Arrangement.spacedBy(s.dp(1))) {
            main.forEach { VerticalText(s, it, true) }; rest.forEach { VerticalText(s, it, false) }
        }
        if (marks.isNotEmpty()) {
            FlowRow(Modifier.fillMaxWidth().padding(top = s.dp(1)), horizontalArrangement = Arrangement.spacedBy(s.dp(2)), verticalArrangement = Arrangement.spacedBy(s.dp(1))) {
                // Colour is chosen by the mark's first character, so only unprefixed marks such as
                // 禄 get the three special colours. A flow-prefixed mark such as 年禄 starts with its
                // label and falls back to the accent.
                marks.forEach { mark ->
                    // 禄/权/科 get their own colours, everything else the accent
                    val bg = when (mark.firstOrNull()) {
                        '禄' -> Color(0xFF3B7D4F)
                        '权' -> Color(0xFFB07A1E)
                        '科' -> Color(0xFF2F5F9E)
                        else -> ColorPalette.accent
                    }
                    Text(
                        mark, Modifier.background(bg, RoundedCornerShape(s.dp(2))).padding(horizontal = s.dp(2), vertical = s.dp(1)),
                        color = Color.White, fontSize = s.sp(7f), fontFamily = AppTypography.textFont, lineHeight = s.sp(8f)
                    )
                }
            }
        }
        // Takes the leftover height so the flow text and footer sit at the bottom of the
        // fixed-height cell.
        Spacer(Modifier.weight(1f))
        val liu = jsonObj(gong, "liu")
        if (flag && liu != null) {
            // Builds labels only from non-empty fields, adding 限 and 流 in front and 日 and 时 after.
            // The ri and shi fields also drop the literal text "null". For example, xian_name 命,
            // liu_name 财 and an empty ri give "限命 流财".
            val parts = listOfNotNull(jsonStr(liu, "xian_name").takeIf { it.isNotEmpty() }?.let { "限$it" }, jsonStr(liu, "liu_name").takeIf { it.isNotEmpty() }?.let { "流$it" }, jsonStr(liu, "ri").takeIf { it.isNotEmpty() && it != "null" }?.let { "${it}日" }, jsonStr(liu, "shi").takeIf { it.isNotEmpty() && it != "null" }?.let { "${it}时" })
            // Flow stars come before xian stars, and the combined line is cut to two lines.
            val stars = (jsonStrings(jsonArr(liu, "liu_xing")) + jsonStrings(jsonArr(liu, "xian_xing"))).filter { it.isNotEmpty() }
            val text = (parts + stars).joinToString(" ")
            Text(text, color = ColorPalette.accent, fontSize = s.sp(7.5f), fontFamily = AppTypography.textFont, lineHeight = s.sp(9f), maxLines = 2)
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            Column(Modifier.weight(1f)) {
                Text(jsonStr(gong, "changsheng"), color = ZGray, fontSize = s.sp(7.5f), fontFamily = AppTypography.textFont, lineHeight = s.sp(9f))
                val daxian = jsonObj(gong, "daxian")
                // Decade range; shows 0~0 when daxian is absent.
                Text("${jsonInt(daxian, "from", 0)}~${jsonInt(daxian, "to", 0)}", color = ZInk2, fontSize = s.sp(8f), fontFamily = AppTypography.textFont, lineHeight = s.sp(9.5f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(jsonStr(gong, "name"), color = ColorPalette.accent, fontSize = s.sp(10f), fontWeight = FontWeight.Bold, fontFamily = AppTypography.displayFont, lineHeight = s.sp(11.5f))
                    if (jsonBool(gong, "is_shen")) {
                        Text(
                            "身",
                            Modifier.padding(start = s.dp(2)).border(0.5.dp, ColorPalette.accent, RoundedCornerShape(s.dp(2))).padding(horizontal = s.dp(1)),
                            color = ColorPalette.accent, fontSize = s.sp(7f), fontFamily = AppTypography.textFont, lineHeight = s.sp(8f)
                        )
                    }
                }
            }
            // The palace ganzhi is split like the centre pillars, with the first character above
            // and the rest below.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(ganzhiText(jsonStr(gong, "gz").take(1)), fontSize = s.sp(10f), fontFamily = AppTypography.displayFont, lineHeight = s.sp(11f))
                Text(ganzhiText(jsonStr(gong, "gz").drop(1)), fontSize = s.sp(10f), fontFamily = AppTypography.displayFont, lineHeight = s.sp(11f))
            }
        }
    }
}

/**
 * Turns a star's sihua field into display marks. In an object, each key maps to a prefix: ben gets
 * none, l1 and l2 get a label by index, top gets 小, xian gets 限, and any other key is used as it
 * is. Entries with empty text are dropped. An array adds its non-empty texts with no prefix, and
 * any other JSON gives nothing. For example, index 2 with {ben: 禄, l1: 权, l2: ""} gives [禄, 月权].
 */
fun buildSihua(x: JsonObject, index: Int): List<String> {
    val sihua = x["sihua"] ?: return emptyList()
    // Index 1 to 3 picks the labels: l1 becomes 年, 月 or 日 and l2 becomes 月, 日 or 时. Index 0 or any
    // out-of-range index gives no label.
    val l1Label = listOf("", "年", "月", "日").getOrElse(index) { "" }
    val l2Label = listOf("", "月", "日", "时").getOrElse(index) { "" }
    return when (sihua) {
        is JsonObject -> sihua.jsonObject.mapNotNull { (k, v) ->
            val value = jsonText(v)
            if (value.isEmpty()) null else
                when (k) { "ben" -> ""; "l1" -> l1Label; "l2" -> l2Label; "top" -> "小"; "xian" -> "限"; else -> k } + value
        }
        is JsonArray -> sihua.jsonArray.map { jsonText(it) }.filter { it.isNotEmpty() }
        else -> emptyList()
    }
}

/**
 * One chart line in a single style. Line height is always the font size plus 3, and the text is
 * cut to maxLines, one by default.
 */
@Composable
private fun ChartText(s: DesignScale, text: String, strong: Boolean = false, size: Float = 10.5f, color: Color = ZInk2, maxLines: Int = 1) {
    Text(text = text, color = color, fontSize = s.sp(size),
        fontWeight = if (strong) FontWeight.Bold else FontWeight.Normal,
        fontFamily = AppTypography.textFont, lineHeight = s.sp(size + 3), maxLines = maxLines)
}

/**
 * Writes the star name one character per line to fit narrow palace cells, with its miao text
 * underneath. Main stars are larger, bold and accent coloured.
 */
@Composable
private fun VerticalText(s: DesignScale, star: JsonObject, main: Boolean) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        jsonStr(star, "name").forEach {
            Text(
                it.toString(), color = if (main) ColorPalette.accent else ZInk2, fontSize = s.sp(if (main) 10.5f else 9f),
                fontWeight = if (main) FontWeight.Bold else FontWeight.Normal, fontFamily = AppTypography.displayFont,
                lineHeight = s.sp(if (main) 11.5f else 10f)
            )
        }
        Text(jsonStr(star, "miao"), color = ZGray, fontSize = s.sp(7f), fontFamily = AppTypography.textFont, lineHeight = s.sp(8f))
    }
}

/**
 * Shows the chart as plain text in a scrolling dialog: header lines first, then each palace on one
 * line with its stars and marks, followed by an indented line of boshi, jiangqian and suiqian.
 */
@Composable
fun ZiweiTextDialog(data: JsonObject?, onDismiss: () -> Unit) {
    val s = rememberDesignScale()
    val header = jsonObj(data, "header")
    val panShi = jsonInt(data, "pan_shi", 0)
    // Keyed on data, so the text is rebuilt only when a different JSON object arrives.
    val text = remember(data) {
        val sb = StringBuilder()
        sb.append("${jsonStr(header, "name")} ${jsonStr(header, "yinyang")} ${jsonStr(jsonObj(header, "ju"), "name")}  命主:${jsonStr(jsonObj(header, "ming"), "zhu")} 身主:${jsonStr(jsonObj(header, "shen"), "zhu")} 子斗:${jsonStr(header, "doujun")}")
        sb.append('\n')
        sb.append("钟表时间:" + jsonStr(header, "solar_input"))
        sb.append('\n')
        // The solar-time line appears only when zty.used is true, as on the chart.
        if (jsonBool(jsonObj(header, "zty"), "used")) {
            sb.append("真太阳时:" + jsonStr(header, "solar"))
            sb.append('\n')
        }
        sb.append("农历:${jsonStr(header, "lunar")}  ${jsonStr(header, "zao")}:${jsonStrings(jsonArr(header, "sizhu_nongli")).joinToString(" ")}")
        sb.append('\n')
        sb.append("起运:" + jsonStr(jsonObj(header, "qiyun"), "text"))
        sb.append('\n')
        // Lists every dayun here as gz(age), unlike the chart, which shows only the first eight.
        sb.append("大运:" + jsonObjects(jsonArr(header, "dayun")).joinToString(" ") { "${jsonStr(it, "gz")}(${jsonStr(it, "age")})" })
        sb.append('\n')
        val liu = jsonObj(data, "liu")
        if (liu != null) {
            sb.append("流盘:${jsonStr(liu, "title")} ${jsonStr(liu, "solar")} ${jsonStrings(jsonArr(liu, "sizhu")).joinToString(" ")}")
            sb.append('\n')
        }
        // A blank line separates the header from the palace lines.
        sb.append('\n')
        for (gong in jsonObjects(jsonArr(data, "gong"))) {
            // Each star's name is followed directly by its marks, labelled with the chart's pan
            // type as in PalaceCard. For example, a star X with marks 禄 and 月权 gives X禄月权.
            val stars = jsonObjects(jsonArr(gong, "xing")).joinToString(" ") { jsonStr(it, "name") + buildSihua(it, panShi).joinToString("") }
            sb.append(jsonStr(gong, "name") + "(" + jsonStr(gong, "gz") + ") "
                + jsonInt(jsonObj(gong, "daxian"), "from", 0) + "~" + jsonInt(jsonObj(gong, "daxian"), "to", 0) + " "
                + jsonStr(gong, "changsheng") + ":" + stars)
            sb.append('\n')
            sb.append("    ${jsonStr(gong, "boshi")} ${jsonStr(gong, "jiangqian")} ${jsonStr(gong, "suiqian")}")
            sb.append('\n')
        }
        sb.toString()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        title = { Text("原文", color = ZInk, fontSize = s.sp(17), fontFamily = AppTypography.textFont) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Text(text, color = ZInk2, fontSize = s.sp(12), fontFamily = AppTypography.textFont)
            }
        },
        containerColor = ColorPalette.paper
    )
}

/**
 * Reads the flow date from the liu_* params. It starts from now and is replaced only when year,
 * month and day all parse. A missing hour keeps the current hour, a missing minute becomes 0, and
 * seconds stay those of now. Calendar is lenient, so an out-of-range day rolls over; for example,
 * 2023 month 2 day 31 becomes 3 March.
 */
fun liuCalendar(params: List<Pair<String, String>>): Calendar {
    val cal = Calendar.getInstance()
    val y = paramValue("liu_year", params).toIntOrNull()
    val m = paramValue("liu_month", params).toIntOrNull()
    val d = paramValue("liu_day", params).toIntOrNull()
    val h = paramValue("liu_hour", params).toIntOrNull()
    val i = paramValue("liu_minute", params).toIntOrNull()
    if (y != null && m != null && d != null) cal.set(y, m - 1, d, h ?: cal[Calendar.HOUR_OF_DAY], i ?: 0)
    return cal
}

/**
 * Returns the first value for key, or "" when the key is absent, which toIntOrNull then turns into
 * null.
 */
private fun paramValue(key: String, params: List<Pair<String, String>>): String =
    params.firstOrNull { it.first == key }?.second ?: ""

/**
 * Steps the flow date by one unit of the field for kind: 1 is year, 2 is month, 3 is day, and any
 * other kind leaves it unchanged. The pan type becomes the larger of the current one and kind. So
 * + on the year while on month flow (2) keeps month flow, and + on the day while on year flow
 * moves to day flow. Calendar.add clamps the day, so 31 January plus one month gives the last day
 * of February.
 */
fun adjustLiuTime(panShi: Int, params: List<Pair<String, String>>, onParams: (List<Pair<String, String>>) -> Unit, kind: Int, delta: Int) {
    val cal = liuCalendar(params)
    when (kind) { 1 -> cal.add(Calendar.YEAR, delta); 2 -> cal.add(Calendar.MONTH, delta); 3 -> cal.add(Calendar.DAY_OF_MONTH, delta) }
    updateLiu(params, onParams, maxOf(panShi, kind), cal)
}

/**
 * Drops the old pan_shi and every key starting with liu_, keeping the other params in their order.
 * It then appends the new pan type with the full date and time from cal and hands the list to
 * onParams.
 */
fun updateLiu(params: List<Pair<String, String>>, onParams: (List<Pair<String, String>>) -> Unit, panShi: Int, cal: Calendar) {
    val kept = params.filterNot { it.first == "pan_shi" || it.first.startsWith("liu_") }
    onParams(kept + listOf("pan_shi" to panShi.toString(), "liu_year" to cal[Calendar.YEAR].toString(), "liu_month" to (cal[Calendar.MONTH] + 1).toString(), "liu_day" to cal[Calendar.DAY_OF_MONTH].toString(), "liu_hour" to cal[Calendar.HOUR_OF_DAY].toString(), "liu_minute" to cal[Calendar.MINUTE].toString()))
}

/** Writes a remembered sheet flag; the Java click actions open and close their sheets through it. */
fun MutableState<Boolean>.setSheetOpen(open: Boolean) {
    value = open
}
