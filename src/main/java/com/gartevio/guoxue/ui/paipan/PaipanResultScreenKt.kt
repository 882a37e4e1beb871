/*
 * Shows the result of a divination chart and lets the user save it as a record. The query string
 * is turned into parameters without the app_ keys. Then a LaunchedEffect loads either a stored
 * record (recordId > 0) or a fresh chart from a repository, and the parsed JSON goes to the result
 * view for that mode. The bottom bar opens an original-text sheet or a save sheet. Saving calls
 * DaliurenRecordRepository.save with a summary JSON, the parameters and the raw response text. The
 * first save creates the record and later saves reuse savedRecordId. resolveTitle gives default
 * titles, and elementColoredText colours a string one character at a time.
 */
@file:JvmName("PaipanResultScreenKt")

package com.gartevio.guoxue.ui.paipan

import android.widget.Toast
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.gartevio.guoxue.data.CourseUtils
import com.gartevio.guoxue.data.DaliurenRecordRepository
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.KnowledgeTreeUtils
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.data.LpSettingsStore
import com.gartevio.guoxue.data.PaipanRepository
import com.gartevio.guoxue.data.QimenRepository
import com.gartevio.guoxue.data.UrlUtils
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.FiveElementColors as ElementColors
import com.gartevio.guoxue.ui.theme.TitleFont
import com.gartevio.guoxue.ui.theme.appDimens
import kotlinx.coroutines.launch
import java.net.URLDecoder

private val PpInk2 = Color(0xFF5A5147)
private val PpGray = Color(0xFF8A8172)
private val PpLine = Color(0xFFF0E9DC)
private val PpGridLine = Color(0xFF2B2622)

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PaipanResultScreen(tool: DivinationMode, query: String = "", nav: NavActions, recordId: Int = 0) {
    val D = appDimens()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A recordId of 0 or below means a new chart is built from the query, and a positive value
    // means an existing record is shown.
    val isRecordMode = recordId > 0
    // 解析查询串，去掉 app_ 开头的控制参数
    var params by remember { mutableStateOf(query.split("&").mapNotNull { s ->
        val i = s.indexOf('='); if (i > 0) { val k = s.substring(0, i); if (k.startsWith("app_")) null else k to URLDecoder.decode(s.substring(i + 1), "UTF-8") } else null
    }) }
    var loading by remember { mutableStateOf(true) }
    var errorText by remember { mutableStateOf<String?>(null) }
    var content by remember { mutableStateOf<JsonObject?>(null) }
    // Each increment restarts the loading LaunchedEffect, which is how the retry link reloads.
    var retryKey by remember { mutableIntStateOf(0) }
    // The unparsed response text is kept because it, not the parsed JsonObject, is what gets
    // stored as the record content.
    var rawContent by remember { mutableStateOf<String?>(null) }
    var recordTitle by remember { mutableStateOf("") }
    var recordGroupId by remember { mutableIntStateOf(0) }
    var recordProjectId by remember { mutableIntStateOf(0) }
    // app_save=1 asks for one automatic save after the first successful chart.
    var pendingAutoSave by remember { mutableStateOf(UrlUtils.queryParam(query, "app_save") == "1") }
    // This reads the raw query because params has already dropped every app_ key, and a missing or
    // non-numeric value becomes 0.
    val autoSaveGroupId = remember { UrlUtils.queryParam(query, "app_group")?.toIntOrNull() ?: 0 }
    val autoSaveProjectId = remember { UrlUtils.queryParam(query, "app_project")?.toIntOrNull() ?: 0 }
    // Null means not yet saved. In record mode it starts at recordId, so every save updates that
    // record instead of creating a new one.
    var savedRecordId by remember { mutableStateOf<Int?>(if (isRecordMode) recordId else null) }
    var showSavePanel by remember { mutableStateOf(false) }
    var showOriginal by remember { mutableStateOf(false) }
    // The panel values are drafts that the save sheet edits. The record values hold what was last
    // saved successfully and are copied into the drafts when the sheet opens.
    var panelTitle by remember { mutableStateOf("") }
    var panelGroupId by remember { mutableIntStateOf(0) }
    // This is read once per composition and decides between the project tree and the flat group
    // list, both when loading and when picking.
    val lpOn = remember { LpSettingsStore.isEnabled(context) }
    var lpTree by remember { mutableStateOf(LpProjectTree()) }
    var panelProjectId by remember { mutableIntStateOf(0) }
    var showProjectPicker by remember { mutableStateOf(false) }
    // This blocks a second save coroutine from starting while one is still running.
    var saving by remember { mutableStateOf(false) }
    var groups by remember { mutableStateOf<List<GroupItem>>(emptyList()) }

    // Example: the query "x=1&app_save=1&event=a%20b" gives params [("x","1"),("event","a b")], so
    // eventText is "a b". It is empty when no event key is present.
    val eventText = params.firstOrNull { it.first == "event" }?.second ?: ""

    // When Lp is off, only the group list is fetched. Either way, a failed request leaves the
    // current list or tree as it was.
    suspend fun loadLpTree() {
        if (!lpOn) {
            val r = DaliurenRecordRepository.fetchGroups()
            if (r.ok) groups = r.data?.groups ?: emptyList()
            return
        }
        val r = DaliurenRecordRepository.fetchLpTree()
        if (r.ok) {
            val tree = r.data ?: LpProjectTree()
            lpTree = tree
            // 未选项目时取树中的默认项目
            if (panelProjectId == 0) KnowledgeTreeUtils.defaultProject(lpTree)?.let { panelProjectId = it.id }
        }
    }

    // This returns without a message when there is no parsed content or raw text yet.
    suspend fun buildSave(title: String, groupId: Int, projectId: Int, closePanel: Boolean) {
        val c = content ?: return
        val rawC = rawContent ?: return
        val header = CourseUtils.jsonObj(c, "header")
        // ZIWEI reads the four pillars from the header's sizhu_nongli array, and the other modes
        // read them from the named fields of header.sizhu.
        val ganzhi = if (tool == DivinationMode.ZIWEI) {
            CourseUtils.jsonStrList(CourseUtils.jsonArr(header, "sizhu_nongli"))
        } else {
            listOf(
                CourseUtils.jsonStr(CourseUtils.jsonObj(header, "sizhu"), "year"),
                CourseUtils.jsonStr(CourseUtils.jsonObj(header, "sizhu"), "month"),
                CourseUtils.jsonStr(CourseUtils.jsonObj(header, "sizhu"), "day"),
                CourseUtils.jsonStr(CourseUtils.jsonObj(header, "sizhu"), "hour"),
            )
        }
        val info = JsonObject()
        info.addProperty("v", 1)
        val gz = JsonObject()
        // Pillars are matched to keys by position, so a list with only three entries leaves out
        // the hour key.
        listOf("year", "month", "day", "hour").forEachIndexed { i, key ->
            ganzhi.getOrNull(i)?.let { gz.addProperty(key, it) }
        }
        info.add("ganzhi", gz)
        info.addProperty("date_text", if (tool == DivinationMode.ZIWEI) CourseUtils.jsonStr(header, "solar_input") else CourseUtils.jsonStr(CourseUtils.jsonObj(header, "solar"), "text"))
        info.addProperty("mode_text", tool.modeName)
        info.addProperty("zhanshi", resolveTitle(tool, eventText, c))
        val paramsJson = JsonObject()
        for ((k, v) in params) paramsJson.addProperty(k, v)
        // The title is cut to 64 characters, and when there is no event text the title is also
        // sent as the question.
        val sx = DaliurenRecordRepository.save(id = savedRecordId, title = title.take(64), question = eventText.ifEmpty { title },
            type = "zhengshi", groupId = groupId, info = info.toString(), params = paramsJson.toString(), content = rawC,
            projectId = if (lpOn && projectId > 0) projectId else null, useGroup = !(lpOn && projectId > 0),
            tool = tool.code)
        // An existing id is kept and only a first save takes the id from the response, so repeated
        // saves keep updating the same record.
        if (sx.ok) { savedRecordId = savedRecordId ?: sx.data?.id; recordTitle = title; recordGroupId = groupId; recordProjectId = projectId; Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show(); if (closePanel) showSavePanel = false }
        else Toast.makeText(context, sx.msg.ifEmpty { "保存失败,请稍后重试" }, Toast.LENGTH_SHORT).show()
    }

    // 记录模式下读取已存记录，否则按查询参数排盘
    LaunchedEffect(retryKey, params) {
        // The effect is keyed on params as well, so a ZIWEI view that replaces params triggers a
        // new chart request.
        loading = true
        errorText = null
        if (isRecordMode) {
            val detail = DaliurenRecordRepository.fetchDetail(recordId)
            val raw = detail.raw
            if (detail.result.ok && raw != null) {
                // If parsing fails, content is null while rawContent is set, and the branch below
                // reports a record data error.
                content = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull()
                rawContent = raw
                val record = detail.result.data
                if (record != null) {
                    recordTitle = record.title ?: ""
                    recordGroupId = record.groupId ?: 0
                    recordProjectId = record.projectId ?: 0
                }
                if (content == null) errorText = "记录数据异常"
                loading = false
                return@LaunchedEffect
            }
            // A failed request or a missing raw body ends here, with a default message when the
            // server message is empty.
            errorText = detail.result.msg.ifEmpty { "记录加载失败,请稍后重试" }
            loading = false
            return@LaunchedEffect
        }
        // QIMEN uses its own repository, and all other modes share PaipanRepository with the mode
        // passed in.
        val result = if (tool == DivinationMode.QIMEN) QimenRepository.paipan(params) else PaipanRepository.paipan(tool, params)
        if (result.ok) {
            content = result.data
            rawContent = result.raw
            Track.trackPaipan(tool.code)
            if (pendingAutoSave) {
                // The flag is cleared before saving so that a retry or a params change never saves
                // again automatically.
                pendingAutoSave = false
                // The automatic save uses the app_group and app_project values from the query and
                // leaves the panel closed.
                buildSave(resolveTitle(tool, eventText, result.data), autoSaveGroupId, autoSaveProjectId, false)
            }
        } else {
            errorText = result.msg.ifEmpty { "排盘失败,请稍后重试" }
        }
        loading = false
    }

    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        PaipanTopBar(title = "排盘结果", onBack = { nav.back() })
        // Exactly one of three states is shown: a spinner with the mode label, an error with a
        // retry link, or the result.
        if (loading) {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = AppColors.accent)
                Text(tool.label, Modifier.padding(top = D.dp(10)), color = AppColors.textSecondary, fontSize = D.sp(13), fontFamily = BodyFont)
            }
        } else if (errorText != null) {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(errorText ?: "", Modifier.padding(horizontal = D.dp(30)), color = AppColors.textSecondary, fontSize = D.sp(13), fontFamily = BodyFont)
                Text(
                    "点击重试",
                    Modifier.padding(top = D.dp(10)).clickable { retryKey++ },
                    color = AppColors.accent,
                    fontSize = D.sp(14),
                    fontFamily = BodyFont,
                )
            }
        } else {
            val c = content
            if (c != null) {
                // The scrolling result column is centred and at most 560dp wide, and weight(1f)
                // leaves room for the bottom bar.
                Column(
                    Modifier.weight(1f).widthIn(max = 560.dp).fillMaxWidth().align(Alignment.CenterHorizontally)
                        .verticalScroll(rememberScrollState()).padding(horizontal = D.dp(14))
                ) {
                    when (tool) {
                        DivinationMode.JINKOU -> JinkouResultView(c, eventText)
                        DivinationMode.LIUYAO -> LiuyaoResultView(c, eventText)
                        DivinationMode.MEIHUA -> MeihuaResultView(c, eventText)
                        DivinationMode.XUANKONG -> XuankongResultView(c)
                        DivinationMode.QIMEN -> QimenResultView(c)
                        // ZIWEI can edit its parameters only for a fresh chart. Its callback
                        // replaces params, which makes the effect above reload.
                        DivinationMode.ZIWEI -> ZiweiResultView(c, params, !isRecordMode) { params = it }
                    }
                    Spacer(Modifier.height(D.dp(30)))
                }
            }
        }
        // The bottom bar appears only after a successful load, so buildSave always has content to
        // work with.
        if (content != null && !loading && errorText == null) {
            PaipanBottomBar(
                saveText = if (savedRecordId == null) "保存" else "已保存",
                onOriginal = { showOriginal = true },
                onSave = {
                    if (savedRecordId != null) {
                        // After a save, the sheet is filled with the last saved title and
                        // location. Before that, it gets the resolved default title and the
                        // query's group and project.
                        panelTitle = recordTitle
                        panelGroupId = recordGroupId
                        panelProjectId = recordProjectId
                    } else {
                        panelTitle = content?.let { resolveTitle(tool, eventText, it) } ?: ""
                        panelGroupId = autoSaveGroupId
                        panelProjectId = autoSaveProjectId
                    }
                    showSavePanel = true
                },
                onShare = { shareResult(context) },
                originText = if (tool == DivinationMode.QIMEN) "断语" else "原文",
            )
        }
    }

    // LIUYAO and MEIHUA fall through to the shared OriginalTextSheet, and each other mode has its
    // own sheet.
    if (showOriginal) {
        val c = content
        if (c != null) {
            when (tool) {
                DivinationMode.JINKOU -> JinkouOriginalSheet(c) { showOriginal = false }
                DivinationMode.XUANKONG -> XuankongOriginalSheet(c) { showOriginal = false }
                DivinationMode.ZIWEI -> ZiweiOriginalSheet(c) { showOriginal = false }
                DivinationMode.QIMEN -> QimenDuanyuSheet(c) { showOriginal = false }
                else -> OriginalTextSheet(c, tool) { showOriginal = false }
            }
        }
    }

    if (showSavePanel) {
        ModalBottomSheet(onDismissRequest = { showSavePanel = false }, containerColor = AppColors.background) {
            Column(Modifier.fillMaxWidth().padding(horizontal = D.dp(18)).padding(bottom = D.dp(30))) {
                Text("保存到档案", color = AppColors.textPrimary, fontSize = D.sp(16), fontWeight = FontWeight.Bold, fontFamily = TitleFont)
                Row(
                    Modifier.fillMaxWidth().padding(vertical = D.dp(14)),
                    horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SaveFieldLabel("标题")
                    BasicTextField(
                        value = panelTitle,
                        onValueChange = { panelTitle = it },
                        modifier = Modifier.weight(1f)
                            .border(1.dp, Color(0xFFE2D6C4), RoundedCornerShape(D.dp(6)))
                            .padding(horizontal = D.dp(10), vertical = D.dp(8)),
                        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = D.sp(16), fontFamily = TitleFont),
                        singleLine = true,
                    )
                }
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
                    verticalAlignment = Alignment.Top,
                ) {
                    SaveFieldLabel("分组")
                    FlowRow(
                        Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(D.dp(8)),
                        verticalArrangement = Arrangement.spacedBy(D.dp(8)),
                    ) {
                        // This effect runs each time the sheet enters composition, so groups or
                        // the tree are fetched again on every open.
                        LaunchedEffect(Unit) { loadLpTree() }
                        if (lpOn) {
                            // The project chip only opens the picker, and picking a project
                            // changes just the draft until Save is pressed.
                            LpProjectChip(lpTree, panelProjectId, nav) { showProjectPicker = true }
                            if (showProjectPicker) {
                                LpProjectPicker(
                                    lpTree,
                                    onPick = { panelProjectId = it; showProjectPicker = false },
                                    onDismiss = { showProjectPicker = false },
                                )
                            }
                        } else {
                            groups.forEach { group ->
                                SaveGroupChip(group, selected = group.id == panelGroupId) { panelGroupId = group.id ?: 0 }
                            }
                        }
                    }
                }
                Box(
                    Modifier.fillMaxWidth().padding(top = D.dp(20)).height(D.dp(44))
                        .background(AppColors.accent, RoundedCornerShape(D.dp(22)))
                        .clickable {
                            // The check happens on tap and the flag is set inside the coroutine.
                            // The finally block clears it even when saving throws.
                            if (!saving) {
                                scope.launch {
                                    saving = true
                                    try {
                                        buildSave(panelTitle, panelGroupId, panelProjectId, true)
                                    } finally {
                                        saving = false
                                    }
                                }
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        if (savedRecordId == null) "保存" else "更新",
                        color = Color.White,
                        fontSize = D.sp(16),
                        fontWeight = FontWeight.Bold,
                        fontFamily = TitleFont,
                    )
                }
            }
        }
    }
}

/**
 * Builds the default record title through a chain of fallbacks. Example: QIMEN with an empty
 * header name and an empty method_text gives tool.modeName. For JINKOU, LIUYAO and MEIHUA, a
 * non-empty event text p comes before the header name.
 */
fun resolveTitle(tool: DivinationMode, p: String, c: JsonObject): String = when (tool) {
    DivinationMode.ZIWEI -> CourseUtils.jsonStr(CourseUtils.jsonObj(c, "header"), "name").ifEmpty { CourseUtils.jsonStr(CourseUtils.jsonObj(c, "header"), "zao") }
    DivinationMode.QIMEN -> CourseUtils.jsonStr(CourseUtils.jsonObj(c, "header"), "name").ifEmpty { CourseUtils.jsonStr(CourseUtils.jsonObj(c, "header"), "method_text").ifEmpty { tool.modeName } }
    // XUANKONG falls back to the text of the shan object and has no further fallback to modeName.
    DivinationMode.XUANKONG -> CourseUtils.jsonStr(CourseUtils.jsonObj(c, "header"), "name").ifEmpty { CourseUtils.jsonStr(CourseUtils.jsonObj(c, "shan"), "text") }
    DivinationMode.JINKOU, DivinationMode.LIUYAO, DivinationMode.MEIHUA -> p.ifEmpty { CourseUtils.jsonStr(CourseUtils.jsonObj(c, "header"), "name").ifEmpty { tool.modeName } }
}

// 逐字按字符对应的颜色着色
fun elementColoredText(s: String): AnnotatedString = buildAnnotatedString {
    // Each character gets its own span, with its colour taken from ElementColors.colorOf, so an
    // empty string gives an empty AnnotatedString.
    for (ch in s) {
        withStyle(SpanStyle(color = Color(ElementColors.colorOf(ch)))) {
            append(ch)
        }
    }
}
