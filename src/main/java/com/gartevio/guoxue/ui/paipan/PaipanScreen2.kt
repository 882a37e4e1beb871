/*
 * Builds the input form for a divination tool and passes its values on to the result screen.
 * ToolScreen first sends xuankong and ziwei to their own forms. For the others it keeps every field
 * as a string in one snapshot map, along with two Calendars, a set of moving-line flags and the
 * chosen archive target. The row composables further down hold no state: each one gets its current
 * value and reports a change through a callback, and that callback writes back into the map. On
 * submit, the map, both Calendars (split by calendarFields) and the joined moving lines become one
 * flat key/value list for nav.openPaipanResult.
 */
@file:JvmName("PaipanScreen2")

package com.gartevio.guoxue.ui.paipan

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ArchiveApi
import com.gartevio.guoxue.data.ArchiveGroup
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.KnowledgeTreeUtils
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.data.LpSettingsStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.bodyFont
import com.gartevio.guoxue.ui.theme.rememberUiScale
import com.gartevio.guoxue.ui.theme.titleFont
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

// 二十四山 / 地支 / 八卦 / 紫微排盘
val SHAN24 = listOf(
    "壬", "子", "癸", "丑", "艮", "寅", "甲", "卯",
    "乙", "辰", "巽", "巳", "丙", "午", "丁", "未",
    "坤", "申", "庚", "酉", "辛", "戌", "乾", "亥"
)
/**
 * Used by the 地分 row with 1-based keys, so the stored value "1" means 子 and "12" means 亥.
 */
private val DIZHI12 = listOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
/**
 * Used by the 上卦 and 下卦 rows with 1-based keys, so "1" means 乾 and "8" means 坤.
 */
private val BAGUA8 = listOf("乾", "兑", "离", "震", "巽", "坎", "艮", "坤")
/**
 * The index, as a string, is the stored pan_shi value. "0" (先天) is the only choice that hides the
 * 流盘时 picker, and "1" (流年) also shows the show_rishi row.
 */
val ZIWEI_PAN = listOf("先天", "流年", "流月", "流日")

/**
 * All form state is created with remember, so it lasts across recompositions but is lost when the
 * screen leaves composition. Only prov and city are written to SharedPreferences, and only on
 * submit.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ToolScreen(tool: DivinationMode, nav: NavActions) {
    // 这几种流派有各自的独立页面
    if (tool == DivinationMode.XUANKONG) {
        // Each dedicated mode returns at once, so none of the form state below is created for it.
        XuankongClassicForm(nav)
        return
    }
    if (tool == DivinationMode.ZIWEI) {
        ZiweiClassicForm(nav)
        return
    }

    // scale turns design sizes into dp and sp. Every row below takes its spacing and font sizes
    // from it.
    val scale = rememberUiScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The preferences file is named after tool.key, so each tool remembers its own birthplace.
    // remember keeps the lookup to the first composition.
    val preferences = remember { ctx.getSharedPreferences("paipan_" + tool.key, Context.MODE_PRIVATE) }
    // 表单状态（初始值）
    val values = remember {
        // Every key in this map is also a parameter name on submit, because values.toList() is
        // sent as it is. Choice values are stored as the option keys, so ChoiceRow can mark the
        // selected chip with plain string equality. The year and month defaults are read from the
        // clock once, at first composition. prov and city fall back to 四川 and 成都 when preferences
        // hold nothing.
        mutableStateMapOf(
            "event" to "",
            "name" to "",
            "sex" to "1",
            "birth_year" to "",
            "difen" to "6",
            "gui_mode" to "0",
            "qi_style" to "0",
            "zhong_shen" to "0",
            "number" to "",
            "num_dong" to "",
            "gua_up" to "1",
            "gua_down" to "1",
            "date_gua_sel" to "0",
            "gua_add" to "0",
            "yao0" to "1",
            "yao1" to "1",
            "yao2" to "1",
            "yao3" to "1",
            "yao4" to "1",
            "yao5" to "1",
            "jian_year" to Calendar.getInstance().get(Calendar.YEAR).toString(),
            "zuo_shan" to "1",
            "ztd_deg" to "0",
            "ztd_min" to "0",
            "gua_bie" to "0",
            "men" to "13",
            "pan_shi" to "0",
            "liu_year" to Calendar.getInstance().get(Calendar.YEAR).toString(),
            "liu_month" to (Calendar.getInstance().get(Calendar.MONTH) + 1).toString(),
            "zty" to "1",
            "show_rishi" to "0",
            "prov" to (preferences.getString("prov", "四川") ?: "四川"),
            "city" to (preferences.getString("city", "成都") ?: "成都")
        )
    }
    // 选卦时的动爻
    val dongYao = remember { mutableStateMapOf<Int, Boolean>() }

    // 紫微默认出生日期 1990-01-01 08:00；其它流派默认当前时间
    val birth = remember {
        // The picker callbacks assign a new Calendar instead of mutating this one. Assigning
        // birth.value is what triggers recomposition, so changing the old instance in place would
        // not update the displayed time.
        mutableStateOf(
            if (tool == DivinationMode.ZIWEI) Calendar.getInstance().apply {
                set(Calendar.YEAR, 1990); set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0)
            }
            else Calendar.getInstance()
        )
    }
    // 起卦时 / 流盘时
    val guaDate = remember { mutableStateOf(Calendar.getInstance()) }

    // 正在选择的山向字段（zuo_shan / men），为 null 时不显示选择面板
    var shanPickerKey by remember { mutableStateOf<String?>(null) }
    var showRegionSheet by remember { mutableStateOf(false) }
    var saveRecord by remember { mutableStateOf(false) }
    // 0 means 未分组. The value is passed to navigation as it is, whether or not saving is switched
    // on.
    var saveGroupId by remember { mutableIntStateOf(0) }
    var groups by remember { mutableStateOf(emptyList<ArchiveGroup>()) }
    // Read once. It decides whether the archive target is a project from the LpTree or a group
    // from the flat group list.
    val lpOn = remember { LpSettingsStore.isEnabled(ctx) }
    var lpTree by remember { mutableStateOf(LpProjectTree()) }
    // 0 means no project is chosen. loadSaveTargets replaces it with the first project when the
    // tree has one.
    var saveProjectId by remember { mutableIntStateOf(0) }
    var showProjectPicker by remember { mutableStateOf(false) }
    // Only used for display, e.g. the ZIWEI default shows as 1990-01-01 08:00. Submitted times
    // come from calendarFields instead.
    val fmt = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }

    // 读取保存目标：项目树或分组，并校正已选的项目 / 分组
    suspend fun loadSaveTargets() {
        if (lpOn) {
            val result = ArchiveApi.fetchLpTree()
            if (result.isSuccess) {
                lpTree = result.data ?: LpProjectTree()
                // A stored project id whose name is no longer found in the fresh tree is cleared
                // first, so the next step can choose again. Example: project 7 was deleted, so the
                // id goes 7 → 0 → the first project's id.
                if (saveProjectId != 0 && KnowledgeTreeUtils.findNameById(lpTree, saveProjectId).isEmpty()) {
                    saveProjectId = 0
                }
                if (saveProjectId == 0) {
                    // firstProject gives null for a tree with no projects, and saveProjectId then
                    // stays 0.
                    KnowledgeTreeUtils.collectLeafItems(lpTree).firstOrNull()?.let { saveProjectId = it.id }
                }
            }
        } else {
            val result = ArchiveApi.fetchGroups()
            if (result.isSuccess) {
                // A null group list becomes empty. A selected group id that has disappeared falls
                // back to 0, which selects the 未分组 chip.
                groups = result.data?.groups ?: emptyList()
                if (saveGroupId != 0 && groups.none { it.id == saveGroupId }) {
                    saveGroupId = 0
                }
            }
        }
    }

    // A fixed header sits above a weighted body. Only the body scrolls, so the back button and the
    // 记录 action stay visible.
    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        FormTopBar(tool.title, "记录", { nav.back() }) { nav.toRecords() }

        // weight(1f) gives the body the height left under the header. widthIn caps it at 560dp,
        // and the center alignment keeps it in the middle of wide screens. Padding is applied
        // after verticalScroll, so it lies inside the scrolling content.
        Column(
            Modifier
                .weight(1f)
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scale.dp(18))
        ) {
            // The 占事 field only appears for JINKOU and LIUYAO, and its example text differs
            // between the two.
            if (tool == DivinationMode.JINKOU || tool == DivinationMode.LIUYAO) {
                InputRow(
                    "占事",
                    fieldValue(values, "event"),
                    if (tool == DivinationMode.JINKOU) "如:合作项目今年能否落地" else "如:此次面试能否录用"
                ) { values["event"] = it }
            }
            // The same name field is labelled 宅名 for XUANKONG.
            InputRow(
                if (tool == DivinationMode.XUANKONG) "宅名" else "姓名",
                fieldValue(values, "name"),
                "可不填"
            ) { values["name"] = it }
            ChoiceRow("性别", listOf("1" to "男", "0" to "女"), fieldValue(values, "sex")) { values["sex"] = it }
            if (tool == DivinationMode.JINKOU || tool == DivinationMode.LIUYAO) {
                // numeric only changes the keyboard type. Any text typed is stored unchanged.
                InputRow("生年", fieldValue(values, "birth_year"), "年命,如 1985", true) { values["birth_year"] = it }
            }

            // Mode-specific rows. QIMEN and MEIHUA add none here, and modes not listed add nothing
            // either.
            when (tool) {
                DivinationMode.QIMEN, DivinationMode.MEIHUA -> Unit
                DivinationMode.JINKOU -> {
                    PickerRow("占时", fmt.format(birth.value.time), "›") {
                        showDateTimePicker(ctx, birth.value) { birth.value = it }
                    }
                    // Keys run from "1" to "12" in DIZHI12 order. The default "6" therefore
                    // selects the sixth branch.
                    CompactChoiceRow(
                        "地分",
                        DIZHI12.mapIndexed { i, name -> (i + 1).toString() to name },
                        fieldValue(values, "difen")
                    ) { values["difen"] = it }
                    ChoiceRow(
                        "贵人",
                        listOf("0" to "按时辰", "1" to "昼贵", "2" to "夜贵"),
                        fieldValue(values, "gui_mode")
                    ) { values["gui_mode"] = it }
                }
                DivinationMode.LIUYAO -> {
                    // The keys are not in display order. The chips appear as 0, 1, 3, 4, 2, 5, so
                    // tapping 选卦 (fifth chip) stores "2".
                    ChoiceRow(
                        "方式",
                        listOf(
                            "0" to "自动摇卦", "1" to "手动摇卦", "3" to "报数",
                            "4" to "时间", "2" to "选卦", "5" to "手工指定"
                        ),
                        fieldValue(values, "qi_style")
                    ) { values["qi_style"] = it }
                    // The rows after this point depend on qi_style. "0" (自动摇卦) and any unknown
                    // value add no extra rows.
                    when (fieldValue(values, "qi_style")) {
                        "1", "5" -> {
                            // Styles "1" and "5" share the same six fields, yao0 to yao5, and only
                            // the labels differ. Both store a key from 1 to 4.
                            val yaoOptions = if (fieldValue(values, "qi_style") == "1") {
                                listOf("1" to "一背", "2" to "二背", "3" to "三背○", "4" to "三面×")
                            } else {
                                listOf("1" to "少阳", "2" to "少阴", "3" to "老阳○", "4" to "老阴×")
                            }
                            // The list runs from top to bottom, so yao0 is 上爻 and yao5 is 初爻.
                            listOf("上爻", "五爻", "四爻", "三爻", "二爻", "初爻").forEachIndexed { i, name ->
                                ChoiceRow(name, yaoOptions, fieldValue(values, "yao$i")) { values["yao$i"] = it }
                            }
                            // gua_add is only shown for style "5", but it stays in the map with
                            // its default "0" and is submitted for every style.
                            if (fieldValue(values, "qi_style") == "5") {
                                ChoiceRow(
                                    "加数",
                                    listOf("0" to "不加数", "1" to "加数"),
                                    fieldValue(values, "gua_add")
                                ) { values["gua_add"] = it }
                            }
                        }
                        "2" -> {
                            // Both trigram rows use keys "1" to "8" and default to "1".
                            CompactChoiceRow(
                                "上卦",
                                BAGUA8.mapIndexed { i, name -> (i + 1).toString() to name },
                                fieldValue(values, "gua_up")
                            ) { values["gua_up"] = it }
                            CompactChoiceRow(
                                "下卦",
                                BAGUA8.mapIndexed { i, name -> (i + 1).toString() to name },
                                fieldValue(values, "gua_down")
                            ) { values["gua_down"] = it }
                            Row(
                                Modifier.fillMaxWidth().padding(vertical = scale.dp(12)),
                                horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                FieldLabel("动爻")
                                FlowRow(
                                    horizontalArrangement = Arrangement.spacedBy(scale.dp(6)),
                                    verticalArrangement = Arrangement.spacedBy(scale.dp(6))
                                ) {
                                    // dongYao is keyed 1 to 6, and a missing key counts as false.
                                    // Tapping again sets false instead of removing the entry. On
                                    // submit, filterValues drops the false entries and the rest
                                    // are sorted, so taps on 5 then 2 send dong="2,5".
                                    for (i in 1..6) {
                                        OptionChip(i.toString(), dongYao[i] == true) { dongYao[i] = dongYao[i] != true }
                                    }
                                }
                            }
                        }
                        "3" -> {
                            InputRow("数字", fieldValue(values, "number"), "任意数字,如 20899", true) {
                                values["number"] = it
                            }
                            // May stay empty. The empty string is sent as num_dong.
                            InputRow("动爻数", fieldValue(values, "num_dong"), "可空,另报一数定动爻", true) {
                                values["num_dong"] = it
                            }
                        }
                        "4" -> {
                            // guaDate is this style's 起卦时. On submit it goes out under the gua_
                            // prefix.
                            PickerRow("起卦时", fmt.format(guaDate.value.time), "›") {
                                showDateTimePicker(ctx, guaDate.value) { guaDate.value = it }
                            }
                            ChoiceRow(
                                "取法",
                                listOf("0" to "时间起卦", "1" to "终身卦"),
                                fieldValue(values, "date_gua_sel")
                            ) { values["date_gua_sel"] = it }
                        }
                        else -> Unit
                    }
                    // 占时 is shown for every LIUYAO style and is submitted unprefixed as year,
                    // month, day, hour and minute.
                    PickerRow("占时", fmt.format(birth.value.time), "›") {
                        showDateTimePicker(ctx, birth.value) { birth.value = it }
                    }
                    ChoiceRow(
                        "用神",
                        listOf("0" to "以年干起", "1" to "以年支起"),
                        fieldValue(values, "zhong_shen")
                    ) { values["zhong_shen"] = it }
                }
                DivinationMode.XUANKONG -> {
                    InputRow("建造年", fieldValue(values, "jian_year"), "公历年份,定元运", true) {
                        values["jian_year"] = it
                    }
                    // A value that can't be parsed falls back to 1, which shows 子山午向 (SHAN24[1]
                    // and SHAN24[13]). The % 24 wraps past the end: 20 gives (20+12)%24 = 8, so
                    // 辛山乙向.
                    val zuoShan = fieldValue(values, "zuo_shan").toIntOrNull() ?: 1
                    // 坐山与对宫的向相隔 12 山
                    val shanText = SHAN24[zuoShan] + "山" + SHAN24[(zuoShan + 12) % 24] + "向"
                    // The bottom sheet at the end of ToolScreen serves both this picker and the 开门
                    // picker. shanPickerKey tells it which key to write.
                    PickerRow("坐山", shanText, "›") { shanPickerKey = "zuo_shan" }
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = scale.dp(12)),
                        horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        FieldLabel("周天度")
                        // Degrees and minutes are kept as raw strings from a numeric keyboard. No
                        // range is checked here.
                        UnitNumberField(fieldValue(values, "ztd_deg"), "度", Modifier.weight(1f)) {
                            values["ztd_deg"] = it
                        }
                        UnitNumberField(fieldValue(values, "ztd_min"), "分", Modifier.weight(1f)) {
                            values["ztd_min"] = it
                        }
                        Text(
                            "须在坐山内",
                            color = Color(0xFFA89E8C),
                            fontSize = scale.sp(11),
                            fontFamily = bodyFont
                        )
                    }
                    ChoiceRow(
                        "卦别",
                        listOf("0" to "下卦", "1" to "替卦"),
                        fieldValue(values, "gua_bie")
                    ) { values["gua_bie"] = it }
                    // men holds a SHAN24 index as a string, written by the same sheet as zuo_shan.
                    // An unparsable value falls back to index 13.
                    val menText = SHAN24[fieldValue(values, "men").toIntOrNull() ?: 13] + "门"
                    PickerRow("开门", menText, "›") { shanPickerKey = "men" }
                    ChoiceRow(
                        "盘式",
                        listOf("0" to "基本盘", "1" to "流年盘"),
                        fieldValue(values, "pan_shi")
                    ) { values["pan_shi"] = it }
                    // liu_year and liu_month only show for 流年盘, but their defaults stay in the map
                    // and are sent with every submit.
                    if (fieldValue(values, "pan_shi") == "1") {
                        InputRow("流年", fieldValue(values, "liu_year"), "公历年", true) { values["liu_year"] = it }
                        // Keys and labels are both "1" to "12". The default is the current month,
                        // which is Calendar.MONTH plus one.
                        CompactChoiceRow(
                            "流月",
                            (1..12).map { it.toString() to it.toString() },
                            fieldValue(values, "liu_month")
                        ) { values["liu_month"] = it }
                    }
                    PickerRow("占时", fmt.format(birth.value.time), "›") {
                        showDateTimePicker(ctx, birth.value) { birth.value = it }
                    }
                }
                DivinationMode.ZIWEI -> {
                    // Uses the same birth state as 占时. For ZIWEI it starts at 1990-01-01 08:00
                    // instead of the current time.
                    PickerRow("出生", fmt.format(birth.value.time), "›") {
                        showDateTimePicker(ctx, birth.value) { birth.value = it }
                    }
                    ChoiceRow(
                        "真太阳时",
                        listOf("1" to "按出生地换算", "0" to "北京时间"),
                        fieldValue(values, "zty")
                    ) { values["zty"] = it }
                    // The birthplace row only appears when zty is "1". prov and city are still
                    // submitted when it is "0".
                    if (fieldValue(values, "zty") == "1") {
                        PickerRow(
                            "出生地",
                            fieldValue(values, "prov") + " · " + fieldValue(values, "city"),
                            "›"
                        ) { showRegionSheet = true }
                    }
                    // Keys "0" to "3" follow ZIWEI_PAN. This reuses the same pan_shi key as the
                    // XUANKONG 盘式 row.
                    ChoiceRow(
                        "盘式",
                        ZIWEI_PAN.mapIndexed { i, name -> i.toString() to name },
                        fieldValue(values, "pan_shi")
                    ) { values["pan_shi"] = it }
                    // Any chart other than 先天 needs a second time. It comes from guaDate and is
                    // sent with the gua_ prefix.
                    if (fieldValue(values, "pan_shi") != "0") {
                        PickerRow("流盘时", fmt.format(guaDate.value.time), "›") {
                            showDateTimePicker(ctx, guaDate.value) { guaDate.value = it }
                        }
                    }
                    if (fieldValue(values, "pan_shi") == "1") {
                        ChoiceRow(
                            "流年盘",
                            listOf("0" to "四化标记", "1" to "显示流日流时"),
                            fieldValue(values, "show_rishi")
                        ) { values["show_rishi"] = it }
                    }
                }
            }

            Row(
                Modifier.fillMaxWidth().padding(top = scale.dp(14)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Spaces are removed from the action label before the suffix is added, so a label
                // "A B" reads "AB后自动存入档案".
                Text(
                    tool.actionLabel.replace(" ", "") + "后自动存入档案",
                    Modifier.weight(1f),
                    color = Color(0xFF6C6455),
                    fontSize = scale.sp(13),
                    fontFamily = bodyFont
                )
                // Every time the switch turns on, the targets are fetched again in the
                // composition's coroutine scope. Turning it off keeps the loaded lists and the
                // current selection.
                Switch(
                    checked = saveRecord,
                    onCheckedChange = { checked ->
                        saveRecord = checked
                        if (checked) scope.launch { loadSaveTargets() }
                    },
                    colors = SwitchDefaults.colors(checkedTrackColor = AppColors.accent)
                )
            }
            if (saveRecord) {
                FlowRow(
                    Modifier.fillMaxWidth().padding(top = scale.dp(6)),
                    horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                    verticalArrangement = Arrangement.spacedBy(scale.dp(8))
                ) {
                    if (lpOn) {
                        // An empty name covers both saveProjectId 0 and an id missing from the
                        // tree. Either way the chip reads 默认.
                        var projectName = KnowledgeTreeUtils.findNameById(lpTree, saveProjectId)
                        if (projectName.isEmpty()) {
                            projectName = "默认"
                        }
                        ProjectChip(projectName) { showProjectPicker = true }
                        if (showProjectPicker) {
                            // Two callbacks react to the dialog. The tree callback replaces
                            // lpTree, and the selection callback stores the chosen id and closes
                            // the dialog. The trailing lambda closes it without changing anything.
                            ArchiveTreePicker(
                                nav,
                                lpTree,
                                false,
                                saveProjectId,
                                null,
                                { lpTree = it },
                                { id, _ ->
                                    saveProjectId = id
                                    showProjectPicker = false
                                }
                            ) { showProjectPicker = false }
                        }
                    } else {
                        // 未分组 stands for id 0. A group with a null id is stored as 0 when
                        // selected.
                        SelectChip("未分组", saveGroupId == 0) { saveGroupId = 0 }
                        for (group in groups) {
                            SelectChip(group.name ?: "", group.id == saveGroupId) { saveGroupId = group.id ?: 0 }
                        }
                    }
                }
            }

            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = scale.dp(22), bottom = scale.dp(30))
                    .height(scale.dp(46))
                    .background(AppColors.accent, RoundedCornerShape(scale.dp(23)))
                    .clickable {
                        // The region is saved on every submit, before navigating, so the next
                        // visit to this tool starts with the last birthplace. apply() writes in
                        // the background.
                        preferences.edit()
                            .putString("prov", fieldValue(values, "prov"))
                            .putString("city", fieldValue(values, "city"))
                            .apply()
                        // Map entries come first, then birth as year, month, day, hour, minute,
                        // then the same fields with the gua_ prefix, then dong. Example: birth
                        // 1990-01-01 08:00 gives year=1990, month=1, day=1, hour=8, minute=0. No
                        // map key shown uses these names.
                        val params = values.toList() +
                            calendarFields("", birth.value) +
                            calendarFields("gua_", guaDate.value) +
                            ("dong" to dongYao.filterValues { it }.keys.sorted().joinToString(","))
                        // The group and project ids are passed even when saveRecord is false.
                        nav.openPaipanResult(tool, params, saveRecord, saveGroupId, saveProjectId)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    tool.actionLabel,
                    color = Color.White,
                    fontSize = scale.sp(17),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = titleFont
                )
            }
        }
    }

    // Copied to a local val so the chip lambdas keep a non-null key. A delegated var can't be
    // smart-cast.
    val pickKey = shanPickerKey
    if (pickKey != null) {
        // Placed outside the main Column, so the sheet opens over the whole screen. Dismissing it
        // clears the key and leaves the value unchanged.
        ModalBottomSheet(
            onDismissRequest = { shanPickerKey = null },
            containerColor = AppColors.background
        ) {
            FlowRow(
                Modifier.padding(horizontal = scale.dp(18), vertical = scale.dp(12)),
                horizontalArrangement = Arrangement.spacedBy(scale.dp(6)),
                verticalArrangement = Arrangement.spacedBy(scale.dp(6))
            ) {
                // Chip keys are the index strings "0" to "23", matching how zuo_shan and men are
                // stored. Picking one writes the index and closes the sheet.
                SHAN24.forEachIndexed { i, name ->
                    OptionChip(name, fieldValue(values, pickKey) == i.toString()) {
                        values[pickKey] = i.toString()
                        shanPickerKey = null
                    }
                }
            }
        }
    }
    if (showRegionSheet) {
        ModalBottomSheet(
            onDismissRequest = { showRegionSheet = false },
            containerColor = AppColors.background
        ) {
            // Cancelling only closes the sheet. Confirming writes prov and city into the map, and
            // they reach preferences only on the next submit.
            BaziRegionSheetBody(
                fieldValue(values, "prov"),
                fieldValue(values, "city"),
                { showRegionSheet = false }
            ) { prov, city ->
                values["prov"] = prov
                values["city"] = city
                showRegionSheet = false
            }
        }
    }
}

// 先选日期再选时间，回传新的 Calendar
fun showDateTimePicker(ctx: Context, cal: Calendar, onSet: (Calendar) -> Unit) {
    // The time dialog opens only after a date is chosen, and onSet runs only after both dialogs
    // are confirmed. Cancelling either dialog leaves the caller's state as it was. Both dialogs
    // start from the values in cal, and the time picker uses a 24-hour clock.
    DatePickerDialog(ctx, { _, y, m, d ->
        TimePickerDialog(ctx, { _, hour, minute ->
            val picked = cal.clone() as Calendar
            // The clone keeps the original seconds and milliseconds. The month m comes from
            // DatePickerDialog and is zero-based, matching Calendar.
            picked.set(y, m, d, hour, minute)
            onSet(picked)
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
}

/**
 * Calendar.MONTH is zero-based, so one is added. For example, with the gua_ prefix a December date
 * gives gua_month="12". HOUR_OF_DAY gives a value from 0 to 23.
 */
fun calendarFields(prefix: String, cal: Calendar): List<Pair<String, String>> = listOf(
    "${prefix}year" to cal.get(Calendar.YEAR).toString(),
    "${prefix}month" to (cal.get(Calendar.MONTH) + 1).toString(),
    "${prefix}day" to cal.get(Calendar.DAY_OF_MONTH).toString(),
    "${prefix}hour" to cal.get(Calendar.HOUR_OF_DAY).toString(),
    "${prefix}minute" to cal.get(Calendar.MINUTE).toString()
)

/**
 * An absent key reads as "", so the rows never get a null value.
 */
fun fieldValue(values: SnapshotStateMap<String, String>, key: String) = values[key] ?: ""

/**
 * clickable comes before padding, so the whole chip, padding included, responds to taps.
 * Background and border use the same rounded shape.
 */
@Composable
fun OptionChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val scale = rememberUiScale()
    Text(
        text,
        Modifier
            .background(
                if (selected) AppColors.accent else Color.White,
                RoundedCornerShape(scale.dp(13))
            )
            .border(
                1.dp,
                if (selected) AppColors.accent else Color(0xFFE2D6C4),
                RoundedCornerShape(scale.dp(13))
            )
            .clickable(onClick = onClick)
            .padding(horizontal = scale.dp(10), vertical = scale.dp(4)),
        color = if (selected) Color.White else Color(0xFF5A5147),
        fontSize = scale.sp(12.5f),
        fontFamily = bodyFont
    )
}

/**
 * Same as ChoiceRow, but with 5dp spacing between chips instead of 6dp. It is used for the longer
 * lists of 8 or 12 options.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CompactChoiceRow(
    label: String,
    options: List<Pair<String, String>>,
    value: String,
    onSelect: (String) -> Unit
) {
    val scale = rememberUiScale()
    Row(
        Modifier.fillMaxWidth().padding(vertical = scale.dp(12)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FieldLabel(label)
        FlowRow(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(5)),
            verticalArrangement = Arrangement.spacedBy(scale.dp(5))
        ) {
            options.forEach { (key, text) ->
                OptionChip(text, value == key) { onSelect(key) }
            }
        }
    }
}

/**
 * The caller's modifier comes first, so a weight passed from a Row applies to the bordered box.
 * The text is right-aligned and sits next to its unit label. Only the keyboard is numeric, and the
 * input is not filtered.
 */
@Composable
fun UnitNumberField(value: String, unit: String, modifier: Modifier, onChange: (String) -> Unit) {
    val scale = rememberUiScale()
    Row(
        modifier
            .border(1.dp, Color(0xFFE2D6C4), RoundedCornerShape(scale.dp(6)))
            .padding(horizontal = scale.dp(10), vertical = scale.dp(6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            value,
            onChange,
            Modifier.weight(1f),
            textStyle = TextStyle(
                color = AppColors.textPrimary,
                fontSize = scale.sp(15),
                fontFamily = titleFont,
                textAlign = TextAlign.End
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Text(
            unit,
            Modifier.padding(start = scale.dp(4)),
            color = Color(0xFF8A8172),
            fontSize = scale.sp(12),
            fontFamily = bodyFont
        )
    }
}

/**
 * A chip is selected when its key equals value, so a value that matches no key leaves every chip
 * unselected. Tapping reports the key, never the label.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChoiceRow(
    label: String,
    options: List<Pair<String, String>>,
    value: String,
    onSelect: (String) -> Unit
) {
    val scale = rememberUiScale()
    Row(
        Modifier.fillMaxWidth().padding(vertical = scale.dp(12)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FieldLabel(label)
        FlowRow(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(6)),
            verticalArrangement = Arrangement.spacedBy(scale.dp(6))
        ) {
            for ((key, text) in options) {
                OptionChip(text, value == key) { onSelect(key) }
            }
        }
    }
}

/**
 * The placeholder depends only on whether value is empty. numeric only switches the keyboard type.
 */
@Composable
fun InputRow(
    label: String,
    value: String,
    placeholder: String,
    numeric: Boolean = false,
    onChange: (String) -> Unit
) {
    val scale = rememberUiScale()
    Row(
        Modifier.fillMaxWidth().padding(vertical = scale.dp(15)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FieldLabel(label)
        BasicTextField(
            value,
            onChange,
            Modifier.weight(1f),
            textStyle = TextStyle(
                color = AppColors.textPrimary,
                fontSize = scale.sp(16.5f),
                fontFamily = titleFont
            ),
            keyboardOptions = KeyboardOptions(keyboardType = if (numeric) KeyboardType.Number else KeyboardType.Text),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box {
                    // 空值时显示提示文字
                    if (value.isEmpty()) {
                        Text(
                            placeholder,
                            color = Color(0xFFA89E8C),
                            fontSize = scale.sp(14),
                            fontFamily = bodyFont
                        )
                    }
                    // innerTextField is drawn after the placeholder, so typed text appears above
                    // it in the Box. BasicTextField needs it called for the field to be shown and
                    // editable.
                    innerTextField()
                }
            }
        )
    }
}
