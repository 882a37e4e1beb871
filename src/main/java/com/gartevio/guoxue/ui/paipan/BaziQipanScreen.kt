/*
 * Builds the bazi chart input form as one composable whose remembered state holds name, sex, birth
 * value, region, project, group and several switches, each edited inline or through a bottom sheet
 * that writes back into that state and closes itself. An entry effect runs once to chart the
 * current moment and load recent history, groups and, when enabled, the project tree. A second
 * effect, keyed on the formatted birth time, region and the true solar switch, waits 500 ms and
 * charts a preview only to read its true solar time. The submit button checks birth time, then
 * login, and passes buildParams output to nav.toBaziResult.
 */
package com.gartevio.guoxue.ui.paipan

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziAiExtra
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.ChartOrigin
import com.gartevio.guoxue.data.KnowledgeTreeUtils
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.data.LpSettingsStore
import com.gartevio.guoxue.data.LunarDateFormat
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.data.formatDateTime as formatBirth
import com.gartevio.guoxue.data.formatTime as formatHourMinute
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.currentGxTheme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 八字起盘（输入表单）。
 *
 * 生辰通过 [BaziBirthSheet] 选择；地区、项目、分组各用底部弹窗选择。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaziQipanScreen(
    nav: NavActions,
) {
    val theme = currentGxTheme()
    val context = LocalContext.current
    // Set by the submit button when MineCache reports no login; the dialog's dismiss callback
    // clears it again.
    var showLogin by remember { mutableStateOf(false) }
    // 合盘功能开启时先刷新一次缓存
    LaunchedEffect(Unit) { if (PaipanFeatures.Feature.HEPAN.isEnabled()) MineCache.fetchMine(false) }
    if (showLogin) {
        LoginPromptDialog(nav, { showLogin = false })
    }
    val nameState = remember { mutableStateOf("") }
    var name by nameState
    // 性别分段：0=男（默认）、1=女
    val sex = remember { mutableIntStateOf(0) }
    // An empty formatBirth result for this value counts as "no birth time chosen": the preview
    // effect clears its text and submit only shows a toast.
    val birthState = remember { mutableStateOf(BaziBirthValue()) }
    var birth by birthState
    // Starts from the saved BaziPrefs region; the region sheet changes only this local state, not
    // the prefs.
    val provinceState = remember { mutableStateOf(BaziPrefs.getProvince()) }
    var province by provinceState
    val cityState = remember { mutableStateOf(BaziPrefs.getCity()) }
    var city by cityState
    // Null means no group, shown as "不分组"; buildParams sends 0 in that case.
    var groupId by remember {
        mutableStateOf<Int?>(null)
    }
    var groupName by remember { mutableStateOf("不分组") }
    // Read once when the screen enters composition, so a settings change shows only after the
    // screen is rebuilt.
    val lpOn = remember { LpSettingsStore.isEnabled(context) }
    // 0 means no project picked yet; the entry effect fills in the default node only while it is
    // still 0, so a pick made before the tree loads is kept.
    var projectId by remember {
        mutableIntStateOf(0)
    }
    var projectName by remember {
        mutableStateOf("默认")
    }
    // Empty tree until lpProjects returns; the project sheet may also replace it through
    // onTreeChange.
    var lpTree by remember { mutableStateOf(LpProjectTree()) }
    var lpLoading by remember { mutableStateOf(false) }
    var archive by remember { mutableStateOf(true) }
    var useMarriage by remember { mutableStateOf(BaziPrefs.isMarriageEnabled) }
    // A key of the preview effect, so toggling it re-runs the preview; it also gates showing
    // trueSolar.
    var useTrueSolar by remember { mutableStateOf(BaziPrefs.isDfsEnabled()) }
    var showBirthSheet by remember { mutableStateOf(false) }
    var showRegionSheet by remember { mutableStateOf(false) }
    var showGroupSheet by remember { mutableStateOf(false) }
    var showProjectSheet by remember { mutableStateOf(false) }
    // AI 识别：粘贴的文字、请求状态与识别出的附加字段；识别成功后 ProfileFieldUpdater 回灌表单并关闭弹窗。
    val showAiSheet = remember { mutableStateOf(false) }
    val aiText = remember { mutableStateOf<Any?>("") }
    val aiStatus = remember { mutableStateOf<UiState>(UiState.Idle) }
    val aiExtra = remember { mutableStateOf<BaziAiExtra?>(null) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(aiStatus.value) {
        if (aiStatus.value == UiState.Done) {
            ProfileFieldUpdater(birthState, nameState, sex, provinceState, cityState, showAiSheet)(birthState.value, aiExtra.value)
        }
    }
    // The difangshi string from the latest successful preview; empty hides the line.
    var trueSolar by remember { mutableStateOf("") }
    var nowChart by remember { mutableStateOf<BaziContent?>(null) }
    // Kept so tapping the current-time row opens the result with the exact params that were
    // charted.
    var nowParams by remember { mutableStateOf<BaziParams?>(null) }
    var recent by remember { mutableStateOf(emptyList<BaziCaseItem>()) }
    var groups by remember { mutableStateOf(emptyList<BaziCategory>()) }

    // Remembered so each recomposition reuses one formatter; this one is for display, the next one
    // adds seconds for the request date.
    val chartTimeFmt = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
    val apiFmt = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }

    // This string is both the date sent to the API and a key of the preview effect.
    val currentTimeText = formatBirth(birth)
    // cal 1 builds lunar text such as "1990 年闰" plus month and day names and the time; cal 2 shows
    // the pillar names; any other value is solar, e.g. 1990, 3, 5 gives "1990-03-05 " followed by
    // the hour and minute.
    val birthText = when (birth.cal) {
        1 -> "${birth.lunarYear} 年${if (birth.isLunarRun) "闰" else ""}" +
            "${LunarDateFormat.monthName(birth.lunarMonth)}${LunarDateFormat.dayName(birth.lunarDay)}" +
            " ${formatHourMinute(birth.lunarHour, birth.lunarMinute)}"
        // Pillar mode shows "请选择" until pillarText has content.
        2 -> if (birth.sizhu.isBlank()) "请选择" else birth.sizhu.gans.zip(birth.sizhu.zhis) { g, z -> g + z }.joinToString(" ")
        else -> String.format(Locale.CHINA, "%04d-%02d-%02d ", birth.solarYear, birth.solarMonth, birth.solarDay) +
            formatHourMinute(birth.solarHour, birth.solarMinute)
    }

    // Reads the state as it is at call time, so the effect and the button both see current values.
    // Example: sex 1, cal 1 with a leap month and groupId null give "女", "阴历", leapMonth 1 and
    // groupId 0, then BaziPrefs.applyDisplayOptions adjusts the result.
    fun buildParams(date: String): BaziParams {
        val sexStr = if (sex.intValue == 0) "男" else "女"
        val calStr = if (birth.cal == 1) "阴历" else "阳历"
        // 阴历时 leapMonth 仅在闰月时传 1
        val leap = if (birth.cal == 1 && birth.isLunarRun) 1 else 0
        return BaziPrefs.applyDisplayOptions(BaziParams(
            name = name, time = date,
            xingbie = sexStr, province = province, city = city,
            timeYinyang = calStr, run = leap,
            archive = archive, hourUnknown = birth.isLateNight, category = groupId ?: 0,
            projectId = projectId,
        ))
    }

    // 真太阳时预览：表单变化后延时 500ms 重新排盘
    LaunchedEffect(currentTimeText, province, city, useTrueSolar) {
        // With no birth time there is nothing to preview, so the old text is cleared and no
        // request is sent.
        if (currentTimeText.isEmpty()) {
            trueSolar = ""
            return@LaunchedEffect
        }
        // A key change cancels this coroutine, so edits made less than 500 ms apart drop the
        // earlier request; this acts as a debounce.
        delay(500L)
        val r = BaziRepo.paipan(buildParams(currentTimeText), ChartOrigin.FORM_PREVIEW)
        // On an error the previous text stays; a success with no difangTime clears it.
        if (r.hasNoExtError()) trueSolar = r.data?.difangTime?.difangshi ?: ""
    }
    // 进入时：当前时间排盘（即时预览）+ 最近 3 条起盘 + 全部分组 + 项目树
    LaunchedEffect(Unit) {
        // Uses the device time, sex "男" and the region at entry, with no name, independent of the
        // form.
        val params = BaziPrefs.applyDisplayOptions(BaziParams(
            time = apiFmt.format(Calendar.getInstance().time), xingbie = "男",
            province = province, city = city,
        ))
        // Stored before the request; the row that uses it appears only if a valid chart came back.
        nowParams = params
        val r = BaziRepo.paipan(params, ChartOrigin.INSTANT_PREVIEW)
        if (r.hasNoExtError()) {
            val chart = r.data
            if (chart != null && chart.hasGanzhiText()) nowChart = chart
        }
        // Each result is checked on its own, so a failed call leaves its list as it was and the
        // following calls still run in order.
        val history = BaziRepo.history(3)
        if (history.hasNoExtError()) recent = history.data?.list ?: emptyList()
        val categories = BaziRepo.categories()
        if (categories.hasNoExtError()) groups = categories.data?.list ?: emptyList()
        if (lpOn) {
            // Passed to the project sheet so it can show that loading is in progress while
            // lpProjects runs.
            lpLoading = true
            val projects = BaziRepo.lpProjects()
            if (projects.hasNoExtError()) {
                lpTree = projects.data ?: LpProjectTree()
                if (projectId == 0) {
                    // Picks the smallest default node of the tree as the initial project and its
                    // label.
                    KnowledgeTreeUtils.findSmallestDefaultNode(lpTree)?.let {
                        projectId = it.id; projectName = it.name
                    }
                }
            }
            lpLoading = false
        }
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.pageBackground)) {
        Column(Modifier.fillMaxWidth().statusBarsPadding().background(ColorPalette.cardBackground)) {
            TopBarWithSelectableList(
                "八字排盘",
                { nav.back() },
                listOf(
                    "记录" to { nav.toBaziRecords() },
                    "设置" to { nav.toBaziSettings() },
                ),
            )
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.divider))
        }
        PaipanScrollBody {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("姓名") },
                    singleLine = true,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    listOf("男", "女").forEachIndexed { index, label ->
                        RadioButton(selected = sex.intValue == index, onClick = { sex.intValue = index })
                        Text(label)
                    }
                }
                Text(
                    "AI 识别出生信息",
                    Modifier.fillMaxWidth().clickable { showAiSheet.value = true }.padding(vertical = 12.dp),
                    color = theme.accent,
                )
                Text(
                    birthText,
                    Modifier.fillMaxWidth().clickable { showBirthSheet = true }.padding(vertical = 12.dp),
                )
                Text(
                    "$province $city",
                    Modifier.fillMaxWidth().clickable { showRegionSheet = true }.padding(vertical = 12.dp),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("真太阳时", Modifier.weight(1f))
                    Switch(checked = useTrueSolar, onCheckedChange = { useTrueSolar = it })
                }
                // Shown only while the switch is on and a preview has produced text.
                if (useTrueSolar && trueSolar.isNotEmpty()) {
                    Text(trueSolar)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("婚恋", Modifier.weight(1f))
                    Switch(checked = useMarriage, onCheckedChange = { useMarriage = it })
                }
                // The project row exists only when the setting was on at entry.
                if (lpOn) {
                    Text(
                        projectName,
                        Modifier.fillMaxWidth().clickable { showProjectSheet = true }.padding(vertical = 12.dp),
                    )
                }
                Text(
                    groupName,
                    Modifier.fillMaxWidth().clickable { showGroupSheet = true }.padding(vertical = 12.dp),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("存档", Modifier.weight(1f))
                    Switch(checked = archive, onCheckedChange = { archive = it })
                }
                Button(
                    onClick = {
                        when {
                            // Checks run in this order: missing birth time first, then login, and
                            // only then navigation with freshly built params.
                            currentTimeText.isEmpty() ->
                                Toast.makeText(context, "请选择出生时间", Toast.LENGTH_SHORT).show()
                            !MineCache.isLoggedIn -> showLogin = true
                            else -> nav.toBaziResult(buildParams(currentTimeText))
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("起盘")
                }
                if (nowChart != null) {
                    // The time is formatted again on each recomposition, so it can differ from the
                    // time stored in nowParams.
                    Text(
                        "当前时间 ${chartTimeFmt.format(Calendar.getInstance().time)}",
                        Modifier.fillMaxWidth()
                            .clickable { nowParams?.let { nav.toBaziResult(it) } }
                            .padding(vertical = 12.dp),
                        color = theme.accent,
                    )
                }
                // Shows up to the three names from history(3); the rows do not respond to taps.
                recent.forEach { item ->
                    Text(item.name.orEmpty(), Modifier.padding(vertical = 8.dp))
                }
            }
        }
    }

    if (showBirthSheet) {
        // The second callback argument is ignored; replacing birth changes currentTimeText, which
        // restarts the preview.
        BaziBirthSheet(
            birth,
            { showBirthSheet = false },
            { value, _ ->
                birth = value
                showBirthSheet = false
            },
        )
    }
    if (showAiSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showAiSheet.value = false },
            containerColor = ColorPalette.cardBackground,
        ) {
            ShowRecognizeSheet(aiText.value as String, { aiText.value = it }, aiStatus.value, {
                val text = (aiText.value as String).trim()
                when {
                    text.isEmpty() -> aiStatus.value = UiState.Fail("请先粘贴出生信息")
                    FeatureGate.isLocked(FeatureGate.Feature.AI, MineCache.mineKey) -> aiStatus.value =
                        UiState.Fail(if (MineCache.isLoaded) "AI 识盘为 SVIP 会员权益,开通后可用" else "正在获取会员信息,请稍后再试")
                    else -> {
                        aiStatus.value = UiState.Busy
                        scope.launch { BaziAiRecognizeJob(text, birth.cal, birthState, aiStatus, aiExtra)() }
                    }
                }
            }, ClipboardInputHandler(0, aiStatus as MutableState<Any?>, aiText))
        }
    }
    if (showRegionSheet) {
        ModalBottomSheet(
            onDismissRequest = { showRegionSheet = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = ColorPalette.cardBackground,
        ) {
            // A new province or city is also a preview key, so choosing a region re-runs the
            // preview.
            BaziRegionSheetBody(province, city, { showRegionSheet = false }) { p, c ->
                province = p
                city = c
                showRegionSheet = false
            }
        }
    }
    if (showProjectSheet) {
        // Choosing a project also switches archive on and closes the sheet.
        ArchiveTreePicker(
            nav,
            lpTree,
            lpLoading,
            projectId,
            onTreeChanged = { lpTree = it },
            onPick = { id, projName ->
                projectId = id
                projectName = projName
                archive = true
                showProjectSheet = false
            },
            onDismiss = { showProjectSheet = false },
        )
    }
    if (showGroupSheet) {
        ModalBottomSheet(
            onDismissRequest = { showGroupSheet = false },
            containerColor = ColorPalette.cardBackground,
        ) {
            SheetHeader(null, { showGroupSheet = false })
            // The picker can replace the group list through its change callback; choosing a group
            // sets its id and label, switches archive on and closes the sheet.
            BaziGroupPickSheetBody(groups, groupId, "不分组", { groups = it }) { id, grpName ->
                groupId = id
                groupName = grpName
                archive = true
                showGroupSheet = false
            }
        }
    }
}

/** 起盘提交：打开该参数的命盘结果页。 */
fun NavActions.toBaziResult(params: BaziParams) = push(NavDestination.BaziResult(params.toQueryString()))
