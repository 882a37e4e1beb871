/*
 * Builds the screen for editing a chart owner's details. The payload is parsed once into
 * BaziParams, and each editable field is seeded into its own Compose state. Those states go to the
 * form and to four modal pickers, and each picker writes its result back into them and closes
 * itself. A preview is rebuilt through buildEditedParams whenever the formatted birth time,
 * province or city changes. buildEditedParams folds every field back into a copy of the original
 * params and normalizes it. State keyed on query resets when a new payload arrives, while picker
 * visibility, LP tree and loading flags persist.
 */
@file:JvmName("PaipanEditScreen")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.data.LunarDateFormat
import com.gartevio.guoxue.data.LpSettingsStore
import com.gartevio.guoxue.data.formatDateTime as formatBirthValue
import com.gartevio.guoxue.data.formatTime as formatClock
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.gxDimens
import java.util.Locale

/**
 * 修改命主信息页：标题栏 + 表单内容，外加出生时间、出生地区、LP 项目与真太阳时的弹窗。
 *
 * @param query 命盘参数载荷，由 [BaziParams.fromPayload] 解析。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaipanEditScreen(query: String, nav: NavActions) {
    val dims = gxDimens()
    val context = LocalContext.current
    // Keyed on query, so the payload is parsed only when it changes, not on every recomposition.
    val birth = remember(query) { BaziParams.fromPayload(query) }
    val name = remember(query) { mutableStateOf(birth.name) }
    // Only "女" maps to 1; any other value, including empty, becomes 0, which buildEditedParams
    // later writes back as "男".
    val gender = remember(query) { mutableIntStateOf(if (birth.xingbie == "女") 1 else 0) }
    val birthValue = remember(query) {
        // 出生时间形如 "yyyy-M-d H:m"（日期与时间之间为空格或 T）；解析失败时用 1990-01-01 00:00
        val groups = Regex("^(\\d{4})-(\\d{1,2})-(\\d{1,2})[ T](\\d{1,2}):(\\d{1,2})")
            .find(birth.time.trim())?.groupValues
        val year = groups?.get(1)?.toInt() ?: 1990
        val month = groups?.get(2)?.toInt() ?: 1
        val day = groups?.get(3)?.toInt() ?: 1
        // An unknown hour forces both hour and minute to -1 even when the string has a time;
        // otherwise "2001-3-7 8:05" yields 2001, 3, 7, 8, 5.
        val hour = if (birth.hourUnknown) -1 else groups?.get(4)?.toInt() ?: 0
        val minute = if (birth.hourUnknown) -1 else groups?.get(5)?.toInt() ?: 0
        // Only the exact calendar "阴历" produces a lunar value (type 1, with leap set only when
        // leapMonth is 1); everything else is treated as solar type 0.
        val value = if (birth.calendar == "阴历") {
            BaziBirthValue(
                type = 1,
                lunarYear = year,
                lunarMonth = month,
                lunarDay = day,
                lunarHour = hour,
                lunarMinute = minute,
                isLeapMonth = birth.leapMonth == 1,
            )
        } else {
            BaziBirthValue(type = 0, year = year, month = month, day = day, hour = hour, minute = minute)
        }
        mutableStateOf(value)
    }
    val province = remember(query) { mutableStateOf(birth.province) }
    val city = remember(query) { mutableStateOf(birth.city) }
    // 真太阳时偏移；null = 未校正
    val realOffset: MutableState<Int?> = remember(query) { mutableStateOf(null) }
    // Shows the same "保持不变" default as the LP label until a real-time option is picked.
    val realTimeLabel = remember(query) { mutableStateOf("保持不变") }
    // Read from prefs once and not keyed on query, so it stays fixed while this screen is
    // composed.
    val lpEnabled = remember { LpSettingsStore.isEnabled(context) }
    val lpIndex = remember(query) { mutableIntStateOf(birth.lpIndex) }
    val lpLabel = remember(query) { mutableStateOf("保持不变") }
    val lpTree = remember { mutableStateOf(LpProjectTree()) }
    val lpLoading = remember { mutableStateOf(false) }
    // Starts true for archived charts or ones with a positive casesId; buildEditedParams uses it
    // to decide isArchive and whether casesId survives.
    val realTimeFlag = remember(query) { mutableStateOf(birth.isArchive || birth.casesId > 0) }
    val submitting = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val showBirthPicker = remember { mutableStateOf(false) }
    val showRegionPicker = remember { mutableStateOf(false) }
    val showRealTimeSheet = remember { mutableStateOf(false) }
    val showLpPicker = remember { mutableStateOf(false) }
    val lpOptions = remember { mutableStateOf(emptyList<BaziCategory>()) }
    val previewText = remember { mutableStateOf("") }

    // This formatted string is both the time written into the edited params and a key of the
    // preview effect.
    val birthTimeText = formatBirthValue(birthValue.value)
    val current = birthValue.value
    // The label depends on the value type: lunar uses Chinese month and day names with an optional
    // "闰" prefix, and solar is zero-padded, e.g. 1990, 1, 1 gives "1990-01-01 " followed by the
    // clock.
    val displayTime = when (current.type) {
        1 -> {
            val leap = if (current.isLeapMonth) "闰" else ""
            val monthName = LunarDateFormat.monthName(current.lunarMonth)
            val dayName = LunarDateFormat.dayName(current.lunarDay)
            val clock = formatClock(current.lunarHour, current.lunarMinute)
            "${current.lunarYear} 年$leap$monthName$dayName $clock"
        }
        // A ganzhi value with nothing chosen yet shows "请选择" instead of empty pillar names.
        2 -> if (current.sizhu.isBlank()) "请选择" else current.sizhu.ganZhiPillars.joinToString(" ")
        else -> String.format(Locale.CHINA, "%04d-%02d-%02d ", current.year, current.month, current.day)
            .plus(formatClock(current.hour, current.minute))
    }

    // The Unit key runs the LP project load once when the screen enters composition; it also fills
    // the options used by the real-time sheet.
    LaunchedEffect(Unit) {
        GroupLoadCoroutine(lpEnabled, lpOptions, lpLoading, lpTree, lpIndex, lpLabel)
    }

    // Name, gender, real-time and LP changes are not keys here, so the preview refreshes only on
    // time or region changes.
    LaunchedEffect(birthTimeText, province.value, city.value) {
        TrueSolarPreviewCoroutine(
            birthTimeText, previewText,
                birth, name, gender, province, city,
                birthValue, realTimeFlag, realOffset, lpIndex,
        )
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.pageBackground)) {
        Column(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().background(ColorPalette.cardBackground)
        ) {
            PaipanTopBar(title = "修改命主信息", onBack = { nav.back() })
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.divider))
        }
        ContentContainer {
            BirthInfoContent(
                dims,
                lpEnabled,
                birthTimeText,
                context,
                name,
                gender,
                province,
                city,
                birthValue,
                realTimeFlag,
                realOffset,
                lpIndex,
                birth,
                scope = scope,
                nav = nav,
                showBirthPicker,
                displayTime,
                showRegionPicker,
                showLpPicker,
                lpLabel,
                showRealTimeSheet,
                realTimeLabel,
                previewText,
                submitting,
            )()
        }
    }

    if (showBirthPicker.value) {
        // The picker's second confirm argument is ignored; only the new value is stored.
        BaziBirthSheet(
            value = birthValue.value,
            onDismiss = { showBirthPicker.value = false },
            onConfirm = { value, _ ->
                birthValue.value = value
                showBirthPicker.value = false
            },
        )
    }

    if (showRegionPicker.value) {
        ModalBottomSheet(
            onDismissRequest = { showRegionPicker.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = ColorPalette.cardBackground,
        ) {
            BaziRegionSheetBody(
                initialProvince = province.value,
                initialCity = city.value,
                onClose = { showRegionPicker.value = false },
                onConfirm = { newProvince, newCity ->
                    province.value = newProvince
                    city.value = newCity
                    showRegionPicker.value = false
                },
            )
        }
    }

    // Choosing an LP index above 0 also turns the real-time flag on, while choosing 0 leaves the
    // flag as it was.
    if (showLpPicker.value) {
        ArchiveTreePicker(
            nav = nav,
            tree = lpTree.value,
            loading = lpLoading.value,
            selectedId = lpIndex.intValue,
            keepTitle = "保持不变",
            onTreeChanged = { lpTree.value = it },
            onPick = { index, label ->
                lpIndex.intValue = index
                lpLabel.value = label
                if (index > 0) realTimeFlag.value = true
                showLpPicker.value = false
            },
            onDismiss = { showLpPicker.value = false },
        )
    }

    if (showRealTimeSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showRealTimeSheet.value = false },
            containerColor = ColorPalette.cardBackground,
        ) {
            // Options come from lpOptions filled by loadLpProjects. Selecting a null offset turns
            // the real-time flag off, even if an LP choice had turned it on earlier.
            RealTimeOffsetPanel(
                options = lpOptions.value,
                selected = realOffset.value,
                onSelect = { offset, label ->
                    realOffset.value = offset
                    realTimeLabel.value = label
                    realTimeFlag.value = offset != null
                    showRealTimeSheet.value = false
                },
            )
        }
    }
}

/** 由页面状态生成修改后的命盘参数。 */
@JvmName("toBirthInfo")
fun buildEditedParams(
    birth: BaziParams,
    time: String,
    name: MutableState<String>,
    gender: MutableIntState,
    province: MutableState<String>,
    city: MutableState<String>,
    birthValue: MutableState<BaziBirthValue>,
    realTimeFlag: MutableState<Boolean>,
    realOffset: MutableState<Int?>,
    lpIndex: MutableIntState,
): BaziParams {
    // isArchive is true if any of the flag, an offset or an LP index above 0 is set. casesId is
    // zeroed only when none are, e.g. flag false, offset null and lpIndex 0 give isArchive false
    // and casesId 0. A null offset is stored as 0 with hasRealOffset false, so it stays distinct
    // from a real zero offset.
    val edited = birth.copy(
        name = name.value.trim(),
        time = time,
        xingbie = if (gender.intValue == 0) "男" else "女",
        province = province.value,
        city = city.value,
        timeYinyang = if (birthValue.value.type == 1) "阴历" else "阳历",
        run = if (birthValue.value.type == 1 && birthValue.value.isLeapMonth) 1 else 0,
        archive = realTimeFlag.value || realOffset.value != null || lpIndex.intValue > 0,
        hourUnknown = birthValue.value.hourUnknown,
        category = realOffset.value ?: 0,
        categoryMove = realOffset.value != null,
        projectId = lpIndex.intValue,
        casesId = if (!realTimeFlag.value && realOffset.value == null && lpIndex.intValue <= 0) 0 else birth.casesId,
    )
    // The copied params pass through the normalizer before they are returned, so callers and the
    // preview only ever see normalized values.
    return BaziPrefs.applyDisplayOptions(edited)
}
