/*
 * Builds the Xuankong feng shui chart screens: an input form, a chart renderer and a plain-text
 * dialog. The form keeps every field in remembered Compose state, edits most of them through one
 * shared option dialog chosen by picker_key, and hands them all to openXuankongClassicPan on
 * submit. RenderPan and OriginalTextDialog read the same result object through CourseUtils lookups
 * and share buildPanDetails for the header rows. Palace cells come from the "grid" array, and each
 * cell's value indexes into the "xia" or "ti" list under "pan" to fetch its shan, xiang and yun
 * numbers.
 */
@file:JvmName("XuankongClassicScreensKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.CourseUtils
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.UrlUtils
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.bodyFontFamily
import com.gartevio.guoxue.ui.theme.digitFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Calendar

private val XInk  = ColorPalette.Ink
/**
 * Fixed secondary ink colour for form labels and dialog body text, unlike XInk and XLine, which
 * follow ColorPalette.
 */
private val XInk2 = Color(0xFF5A5147)
private val XLine = ColorPalette.Border

/**
 * Index 0 is empty so that a star number maps straight to its numeral, e.g. CNUM[5] is "五"; a yun
 * of 0 therefore renders as nothing.
 */
private val CNUM = listOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九")
/**
 * Branch month names beginning with 寅, so index 0 is 寅 and index 11 is 丑; pan_shi_m indexes this
 * list.
 */
private val LIUYUE = listOf("寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑")

/** 单宫摘要：山星向星/运星。 */
fun formatPanSummary(list: List<JsonObject>, n: JsonElement): String {
    // getOrNull gives null when n.d() falls outside the list, and the lookups below then run with
    // their 0 defaults.
    val q = list.getOrNull(n.asInt)
    val sh = CourseUtils.getInt(q, "shan", 0)
    val xi = CourseUtils.getInt(q, "xiang", 0)
    // getOrElse returns "" for a yun outside 0..9, so an unexpected value drops the numeral
    // instead of throwing.
    val yunZ = CNUM.getOrElse(CourseUtils.getInt(q, "yun", 0)) { "" }
    // Example: shan 3, xiang 8, yun 5 gives "38/五"; a missing entry gives "00/" because yun 0 maps
    // to the empty CNUM[0].
    return "$sh$xi/$yunZ"
}

/**
 * 玄空排盘渲染：先列排盘信息，再画上/左/中九宫/右/下的盘面。
 */
@Composable
fun RenderPan(q: JsonObject) {
    val S = rememberDesignScale()
    // pan_shi == 1 marks the yearly chart, which adds the year/month star line, taller cells and a
    // longer legend.
    val isShi = CourseUtils.getInt(q, "pan_shi", 0) == 1
    Column(Modifier.fillMaxWidth().padding(top = S.dp(10))) {
        // Rows come from buildPanDetails in its fixed order, with each value shown after its label
        // and a full-width colon.
        for ((label, valStr) in buildPanDetails(q)) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = S.dp(3))) {
                Text(
                    "$label：",
                    color = XInk,
                    fontSize = S.sp(15),
                    fontFamily = bodyFontFamily(),
                    maxLines = 1
                )
                // The four-pillar row's label is the header's "zao" text or the "四柱" fallback, so
                // only these three labels get the coloured ganzhi rendering.
                when (label) {
                    // 干支类条目按五行着色
                    "乾造", "四柱", "坤造" -> Text(ganzhiAnnotated(valStr), fontSize = S.sp(15), fontFamily = bodyFontFamily())
                    else -> Text(valStr, color = XInk, fontSize = S.sp(15), fontFamily = bodyFontFamily())
                }
            }
        }

        // 按建宅的卦别取下卦或替卦盘
        val ptSource = if (CourseUtils.getInt(CourseUtils.getObj(q, "jian"), "gua_bie", 0) == 1) "ti" else "xia"
        val ptList = CourseUtils.objectList(CourseUtils.getArray(CourseUtils.getObj(q, "pan"), ptSource))

        // The ring object feeds all four SideSection calls, each of which picks only the entries
        // whose "side" matches.
        val ring = CourseUtils.getObj(q, "ring")

        // Top and bottom labels span the full width, while left and right get a 26-unit column
        // beside the grid.
        SideSection(S, ring, "top", Modifier.fillMaxWidth().padding(top = S.dp(14)))
        Row(
            Modifier.fillMaxWidth().padding(vertical = S.dp(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SideSection(S, ring, "left", Modifier.width(S.dp(26)))
            // 中部九宫
            Column(
                Modifier
                    .weight(1f)
                    .background(Color.White, RectangleShape)
                    .border(1.dp, XLine, RectangleShape)
            ) {
                // Each element of "grid" becomes one row of cells; a cell's value is used only as
                // an index into ptList.
                for (d1 in CourseUtils.getArray(q, "grid")) {
                    Row(Modifier.fillMaxWidth()) {
                        for (star in d1.asJsonArray) {
                            // A missing index gives null here, and the cell then shows 0, 0 and an
                            // empty yun numeral.
                            val sq = ptList.getOrNull(star.asInt)
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(S.dp(if (isShi) 96 else 86))
                                    .border(0.5.dp, XLine, RectangleShape)
                                    .padding(S.dp(6)),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // 山星、向星在上，运星居下
                                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                                    // The shan star uses the primary colour so that it can be told
                                    // apart from the xiang star printed right after it with no
                                    // gap.
                                    Text(
                                        CourseUtils.getInt(sq, "shan", 0).toString(),
                                        color = ColorPalette.Primary,
                                        fontSize = S.sp(15),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = digitFontFamily()
                                    )
                                    Text(
                                        CourseUtils.getInt(sq, "xiang", 0).toString(),
                                        color = XInk,
                                        fontSize = S.sp(15),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = digitFontFamily()
                                    )
                                }
                                // The weighted spacer pushes the yun numeral and the optional star
                                // line to the bottom of the fixed-height cell.
                                Spacer(Modifier.weight(1f))
                                Text(
                                    CNUM.getOrElse(CourseUtils.getInt(sq, "yun", 0)) { "" },
                                    color = XInk,
                                    fontSize = S.sp(20),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = digitFontFamily()
                                )
                                if (isShi) {
                                    // Reads year_star and month_star with 0 defaults, so a missing
                                    // entry shows "0年0 月".
                                    val yStar = "${CourseUtils.getInt(sq, "year_star", 0)}年${CourseUtils.getInt(sq, "month_star", 0)} 月"
                                    Text(yStar, color = ColorPalette.TextSecondary, fontSize = S.sp(10.5f), fontFamily = bodyFontFamily())
                                } else {
                                    // Basic charts get a small gap in place of the star line.
                                    Spacer(Modifier.height(S.dp(2)))
                                }
                            }
                        }
                    }
                }
            }
            SideSection(S, ring, "right", Modifier.width(S.dp(26)))
        }
        SideSection(S, ring, "bottom", Modifier.fillMaxWidth())

        // 图例：上山星·向星，下运星（流年盘另有年星·月星）
        val legend = if (isShi) "山星 · 向星 / 运星 / 年星·月星"
        else "山星 · 向星 / 运星"
        // The legend text follows isShi, so it always matches the lines that the cells draw.
        Text(
            legend,
            modifier = Modifier.fillMaxWidth().padding(top = S.dp(6)),
            color = ColorPalette.TextSecondary,
            fontSize = S.sp(11),
            fontFamily = bodyFontFamily(),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(S.dp(10)))
    }
}

/** 盘面某一侧的向/山/门标注。 */
@Composable
fun SideSection(
    S: DensityScale,
    ring: JsonObject,
    side: String,
    modifier: Modifier
) {
    // Keeps the xiang, zuo and men entries in that order when their "side" equals this side and
    // joins them with two spaces; if none match, the text is empty but still takes up its
    // modifier's space.
    Text(
        text = listOf("xiang" to "向", "zuo" to "山", "men" to "门")
            .filter { (k, _) -> CourseUtils.getString(CourseUtils.getObj(ring, k), "side") == side }
            .joinToString("  ") { (k, l) ->
                val n = CourseUtils.getString(CourseUtils.getObj(ring, k), "name").let { if (k == "men") it.replace("门", "") else it }
                "$l$n"
            },
        modifier = modifier,
        color = ColorPalette.TextSecondary,
        fontSize = S.sp(12),
        fontFamily = bodyFontFamily(),
        textAlign = TextAlign.Center
    )
}

/** 玄空风水排盘的起盘输入表单。 */
@Composable
fun XuankongClassicForm(nav: NavActions) {
    val S = rememberDesignScale()
    // Remembered once, so every default below comes from the moment the form first composed, not
    // from later recompositions.
    val now = remember { Calendar.getInstance() }

    var pan_name by remember { mutableStateOf("") }
    // Sex is held as the string "1" for male and "0" for female, matching the radio buttons below.
    var pan_sex by remember { mutableStateOf("1") }

    var pan_y_g by remember { mutableIntStateOf(now.get(Calendar.YEAR)) }
    // Calendar.MONTH is zero-based, so 1 is added to give months 1..12; the Calendar.set call
    // below subtracts it again.
    var pan_m_g by remember { mutableIntStateOf(now.get(Calendar.MONTH) + 1) }
    var pan_d_g by remember { mutableIntStateOf(now.get(Calendar.DAY_OF_MONTH)) }
    var pan_h_g by remember { mutableIntStateOf(now.get(Calendar.HOUR_OF_DAY)) }
    var pan_i_g by remember { mutableIntStateOf(now.get(Calendar.MINUTE)) }

    var pan_is_lunar by remember { mutableStateOf(false) }
    var pan_is_run by remember { mutableStateOf(false) }

    var pan_jian_y by remember { mutableIntStateOf(now.get(Calendar.YEAR)) }
    var pan_zuo by remember { mutableIntStateOf(0) }
    // Degree and minute stay raw strings from the text fields and reach openXuankongClassicPan
    // unparsed.
    var pan_du by remember { mutableStateOf("") }
    var pan_fen by remember { mutableStateOf("0") }

    // Index into SHAN24 for the door direction.
    var pan_men by remember { mutableIntStateOf(12) }
    // "0" selects 下卦 and "1" selects 替卦.
    var pan_gua by remember { mutableStateOf("0") }
    // "0" is the basic chart and "1" the yearly chart, which shows the extra year and month
    // pickers.
    var pan_shi by remember { mutableStateOf("0") }

    var pan_shi_y by remember { mutableIntStateOf(now.get(Calendar.YEAR)) }
    // Maps the zero-based calendar month to a LIUYUE index with 寅 at February: February (1) gives
    // 0 (寅) and January (0) gives 11 (丑).
    var pan_shi_m by remember { mutableIntStateOf((now.get(Calendar.MONTH) + 11) % 12) }

    // Names the field the shared option dialog is editing; null means no dialog is open.
    var picker_key by remember { mutableStateOf<String?>(null) }

    val cal = Calendar.getInstance()
    // clear() resets the time fields first, so only the chosen year and month decide the result;
    // the month is turned back to zero-based for set.
    cal.clear(); cal.set(pan_y_g, pan_m_g - 1, 1)
    // Days in the selected month, e.g. 29 for 2024-02 and 30 for April; this bounds both the day
    // picker and the clamp below.
    val dim = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

    // 年月变化后日期超出当月天数时收回
    LaunchedEffect(dim) { if (pan_d_g > dim) pan_d_g = dim }

    Column(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.Background)
    ) {
        // The back action leaves the screen and the second action opens the example charts.
        FormTopBar("玄空风水排盘", "卦例", { nav.back() }, { nav.openXuankongExamples() })

        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(S.dp(10))
        ) {
            Row(
                Modifier.fillMaxWidth().padding(top = S.dp(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FormLabel("宅主")
                FormTextField(pan_name, "请输入宅主", Modifier.weight(1f), onValueChange = { pan_name = it })
                FormLabel("性别", false, true)
                FormRadio("男", pan_sex == "1", Modifier.weight(0.55f)) { pan_sex = "1" }
                FormRadio("女", pan_sex == "0", Modifier.weight(0.55f)) { pan_sex = "0" }
            }

            Row(
                Modifier.fillMaxWidth().padding(top = S.dp(26)),
                horizontalArrangement = Arrangement.spacedBy(S.dp(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FormLabel("生日")
                PickerButton("${pan_y_g}年", Modifier.weight(1f)) { picker_key = "year" }
                PickerButton(String.format("%02d月", pan_m_g), Modifier.weight(1f)) { picker_key = "month" }
                PickerButton(String.format("%02d日", pan_d_g), Modifier.weight(1f)) { picker_key = "day" }
            }

            Row(
                Modifier.fillMaxWidth().padding(top = S.dp(20)),
                horizontalArrangement = Arrangement.spacedBy(S.dp(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FormLabel("时间", true)
                PickerButton(String.format("%02d时", pan_h_g), Modifier.weight(1f)) { picker_key = "hour" }
                PickerButton(String.format("%02d分", pan_i_g), Modifier.weight(1f)) { picker_key = "minute" }
                Spacer(Modifier.weight(1f))
            }

            Row(
                Modifier.fillMaxWidth().padding(top = S.dp(20)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FormLabel("历法")
                FormRadio("阳历", !pan_is_lunar, Modifier.weight(1f)) { pan_is_lunar = false }
                FormRadio("阴历", pan_is_lunar, Modifier.weight(1f)) { pan_is_lunar = true }
                // Shown checked only when the lunar calendar is on, but pan_is_run keeps its value
                // across switches, so returning to lunar shows the earlier choice again.
                FormCheckbox("农历闰月", pan_is_lunar && pan_is_run, Modifier.weight(1.5f)) {
                    // Clicks are ignored while the solar calendar is selected.
                    if (pan_is_lunar) pan_is_run = !pan_is_run
                }
            }

            Row(
                Modifier.fillMaxWidth().padding(top = S.dp(20)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FormLabel("建宅")
                PickerButton("${pan_jian_y}年", Modifier.width(S.dp(112))) { picker_key = "jian" }
                Text(
                    "${CNUM[yunForYear(pan_jian_y)]}运",
                    modifier = Modifier.padding(start = S.dp(12)),
                    color = XInk2,
                    fontSize = S.sp(15),
                    fontFamily = bodyFontFamily()
                )
            }

            Row(
                Modifier.fillMaxWidth().padding(top = S.dp(20)),
                horizontalArrangement = Arrangement.spacedBy(S.dp(8)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FormLabel("坐向")
                // The facing direction sits 12 positions from the sitting one and wraps at 24, so
                // sitting index 20 faces index 8.
                val zuoText = "${SHAN24[pan_zuo]}山${SHAN24[(pan_zuo + 12) % 24]}向"
                PickerButton(zuoText, Modifier.width(S.dp(124))) { picker_key = "zuo" }
                FormTextField(pan_du, "周天度", Modifier.weight(1f), true) { pan_du = it }
                Text("度", color = XInk2, fontSize = S.sp(15), fontFamily = bodyFontFamily())
                FormTextField(pan_fen, "分", Modifier.weight(0.8f), true) { pan_fen = it }
                Text("分", color = XInk2, fontSize = S.sp(15), fontFamily = bodyFontFamily())
            }

            Row(
                Modifier.fillMaxWidth().padding(top = S.dp(20)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FormLabel("门向")
                PickerButton("${SHAN24[pan_men]}门", Modifier.width(S.dp(112))) { picker_key = "men" }
                Spacer(Modifier.width(S.dp(14)))
                FormRadio("下卦", pan_gua == "0", Modifier.weight(1f)) { pan_gua = "0" }
                FormRadio("替卦", pan_gua == "1", Modifier.weight(1f)) { pan_gua = "1" }
            }

            Row(
                Modifier.fillMaxWidth().padding(top = S.dp(20)),
                horizontalArrangement = Arrangement.spacedBy(S.dp(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FormLabel("盘式")
                PickerButton(if (pan_shi == "0") "基本盘" else "流年盘", Modifier.width(S.dp(112))) { picker_key = "pan" }
                // The yearly year and month pickers exist only in yearly mode; their values are
                // still kept and submitted in basic mode.
                if (pan_shi == "1") {
                    PickerButton("${pan_shi_y}年", Modifier.weight(1f)) { picker_key = "liuyear" }
                    PickerButton(LIUYUE[pan_shi_m] + "月", Modifier.weight(0.8f)) { picker_key = "liumonth" }
                }
            }
            Spacer(modifier = Modifier.height(S.dp(30)))
        }

        SubmitButton {
            // Every field is passed in this fixed order, including the raw strings for degree,
            // minute, gua and chart mode.
            openXuankongClassicPan(
                nav, pan_name, pan_sex, pan_is_lunar, pan_is_run,
                pan_y_g, pan_m_g, pan_d_g, pan_h_g, pan_i_g,
                pan_jian_y, pan_zuo, pan_du, pan_fen, pan_gua,
                pan_men, pan_shi, pan_shi_y, pan_shi_m
            )
        }
    }

    // 通用选项选择器，按 picker_key 决定选项与当前值
    val key = picker_key
    if (key != null) {
        // Both birth year and the yearly chart year offer 1900..2100; each option is a (value,
        // label) pair.
        val years = (1900..2100).map { it.toString() to "${it}年" }
        // Each branch yields the options plus the current value as a string, which the dialog
        // matches against the option values.
        val (options, selected) = when (key) {
            "minute" -> (0..59).map { it.toString() to String.format("%02d分", it) } to pan_i_g.toString()
            "day" -> (1..dim).map { it.toString() to String.format("%02d日", it) } to pan_d_g.toString()
            "men" -> SHAN24.indices.map { it.toString() to "${SHAN24[it]}门" } to pan_men.toString()
            "pan" -> listOf("0" to "基本盘", "1" to "流年盘") to pan_shi
            "zuo" -> SHAN24.indices.map {
                it.toString() to "${SHAN24[it]}山${SHAN24[(it + 12) % 24]}向"
            } to pan_zuo.toString()
            "hour" -> (0..23).map { it.toString() to String.format("%02d时", it) } to pan_h_g.toString()
            "jian" -> (1864..2100).map {
                it.toString() to "${it}年（${CNUM[yunForYear(it)]}运）"
            } to pan_jian_y.toString()
            "year" -> years to pan_y_g.toString()
            "month" -> (1..12).map { it.toString() to String.format("%02d月", it) } to pan_m_g.toString()
            "liuyear" -> years to pan_shi_y.toString()
            else -> LIUYUE.indices.map { it.toString() to "${LIUYUE[it]}月" } to pan_shi_m.toString()
        }

        // Dismissing only closes the dialog; selecting writes the value and then closes it.
        OptionPickerDialog(
            options,
            selected,
            onDismiss = { picker_key = null },
            onSelect = { value: String ->
                when (key) {
                    "year" -> pan_y_g = value.toInt()
                    "month" -> pan_m_g = value.toInt()
                    "day" -> pan_d_g = value.toInt()
                    "hour" -> pan_h_g = value.toInt()
                    "minute" -> pan_i_g = value.toInt()
                    "jian" -> pan_jian_y = value.toInt()
                    "zuo" -> pan_zuo = value.toInt()
                    "men" -> pan_men = value.toInt()
                    "pan" -> pan_shi = value
                    "liuyear" -> pan_shi_y = value.toInt()
                    else -> pan_shi_m = value.toInt()
                }
                picker_key = null
            }
        )
    }
}

/**
 * 原文对话框：排盘信息逐行列出，随后分下卦、替卦列出九宫摘要。
 */
@Composable
fun OriginalTextDialog(q: JsonObject, onDismiss: () -> Unit) {
    val S = rememberDesignScale()
    // Keyed on q, so the text is rebuilt only when a different result object is passed in.
    val body = remember(q) {
        val sb = StringBuilder()
        // Repeats the same rows RenderPan shows, one "label：value" per line, followed by a blank
        // line.
        for ((label, v) in buildPanDetails(q)) { sb.append("$label：$v"); sb.append('\n') }
        sb.append('\n')
        // Unlike RenderPan, both the 下卦 and 替卦 charts are always listed, whatever gua_bie says.
        for ((src, lbl) in listOf("xia" to "下卦", "ti" to "替卦")) {
            sb.append("【$lbl】"); sb.append('\n')
            val d = CourseUtils.objectList(CourseUtils.getArray(CourseUtils.getObj(q, "pan"), src))
            for (d1 in CourseUtils.getArray(q, "grid")) {
                // Each grid row becomes one line of formatPanSummary strings separated by three
                // spaces, such as "38/五   27/四   ...".
                sb.append(d1.asJsonArray.joinToString("   ") { formatPanSummary(d, it) })
                sb.append('\n')
            }
        }
        sb.toString()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("关闭") }
        },
        title = {
            Text("原文", color = XInk, fontSize = S.sp(17), fontFamily = bodyFontFamily())
        },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Text(body, color = XInk2, fontSize = S.sp(13), fontFamily = bodyFontFamily())
            }
        },
        containerColor = ColorPalette.Background
    )
}

/**
 * Flattens the header, construction, mountain, door and optional yearly fields into ordered
 * (label, text) rows for both RenderPan and OriginalTextDialog; missing fields add nothing to the
 * concatenated strings.
 */
fun buildPanDetails(q: JsonObject): List<Pair<String, String>> {
    val h = CourseUtils.getObj(q, "header")
    val j = CourseUtils.getObj(q, "jian")
    val s = CourseUtils.getObj(q, "shan")
    val sz = CourseUtils.getObj(h, "sizhu")
    val fj = CourseUtils.getObj(s, "fenjin")

    return buildList {
        // An empty name falls back to "某人", and the sex text is appended in full-width
        // parentheses.
        val hostSex = CourseUtils.getString(h, "name").let { nm ->
            (if (nm.isNotEmpty()) nm else "某人") + "（" + CourseUtils.getString(h, "sex") + "）"
        }
        add("宅主" to hostSex)
        add("公历" to (CourseUtils.getString(CourseUtils.getObj(h, "solar"), "text") + "，星期" + CourseUtils.getString(CourseUtils.getObj(h, "solar"), "week")))
        add("农历" to CourseUtils.getString(CourseUtils.getObj(h, "lunar"), "text"))
        // The header's "zao" text becomes the row label, with "四柱" used when it is empty;
        // RenderPan keys its colouring on these labels.
        val zhao = CourseUtils.getString(h, "zao").takeIf { it.isNotEmpty() } ?: "四柱"
        add(zhao to (CourseUtils.getString(sz, "year") + "年 " + CourseUtils.getString(sz, "month") + "月 " + CourseUtils.getString(sz, "day") + "日 " + CourseUtils.getString(sz, "hour") + "时"))
        val bd = CourseUtils.getString(j, "gz")
        val bdEn = CourseUtils.getString(j, "year")
        val bqOr = CourseUtils.getString(j, "yun_text")
        val run = CourseUtils.getString(j, "yun_gong")
        val gb = CourseUtils.getString(j, "gua_bie_text")
        // Laid out as gz(year年)yun_text运yun_gong宫(gua_bie_text).
        val byyr = "$bd(${bdEn}年)${bqOr}运${run}宫($gb)"
        add("建宅年份" to byyr)
        val same = CourseUtils.getString(s, "text")
        val shiGz = CourseUtils.getString(fj, "gz")
        val shiNy = CourseUtils.getString(fj, "nayin")
        val ztd = CourseUtils.getString(CourseUtils.getObj(s, "ztd"), "text")
        // Mountain text, then the fenjin ganzhi with its nayin in parentheses, then the zhou tian
        // degree text.
        val sxTxt = "$same $shiGz($shiNy) 周天:$ztd"
        add("山向" to sxTxt)
        add("门向" to (CourseUtils.getString(CourseUtils.getObj(q, "men"), "name") + "方"))
        // The yearly row is added only when pan_shi == 1, so basic charts have one row fewer.
        if (CourseUtils.getInt(q, "pan_shi", 0) == 1) {
            add("流年" to (CourseUtils.getString(CourseUtils.getObj(q, "liu"), "gz") + "年 " + CourseUtils.getString(CourseUtils.getObj(q, "liu"), "month_zhi") + "月"))
        }
    }
}

/** 以 1864 年为起点，每 20 年一运，九运循环，返回 1..9。 */
fun yunForYear(year: Int): Int {
    // floorDiv and floorMod keep years before 1864 in range. Examples: 2024 gives 160/20 = 8, plus
    // 1 is 9; 2044 gives 9 mod 9 = 0, plus 1 is 1; 1863 gives floorDiv(-1, 20) = -1 and
    // floorMod(-1, 9) = 8, so the result is 9.
    return Math.floorMod(Math.floorDiv(year - 1864, 20), 9) + 1
}

/**
 * 起盘：表单值按固定键名排成参数，打开玄空结果页。A blank degree is taken from the sitting mountain
 * ((zuo * 15 + 345) % 360, so 壬 gives 345) and a blank minute as 0; leap counts only under the
 * lunar calendar.
 */
fun openXuankongClassicPan(
    nav: NavActions, name: String, sex: String, isLunar: Boolean, isRun: Boolean,
    y: Int, m: Int, d: Int, h: Int, i: Int,
    jianY: Int, zuo: Int, du: String, fen: String, gua: String,
    men: Int, shi: String, shiY: Int, shiM: Int
) {
    val params = listOf(
        "name" to name, "sex" to sex,
        "calendar" to if (isLunar) "1" else "0", "leap" to if (isLunar && isRun) "1" else "0",
        "year" to y.toString(), "month" to m.toString(), "day" to d.toString(), "hour" to h.toString(), "minute" to i.toString(),
        "jian_year" to jianY.toString(), "zuo_shan" to zuo.toString(),
        "ztd_deg" to du.ifBlank { ((zuo * 15 + 345) % 360).toString() }, "ztd_min" to fen.ifBlank { "0" },
        "gua_bie" to gua, "men" to men.toString(), "pan_shi" to shi,
        "liu_year" to shiY.toString(), "liu_month" to shiM.toString()
    )
    nav.push(NavDestination.PaipanResult(DivinationMode.XUANKONG.key, UrlUtils.encodeParams(params)))
}
