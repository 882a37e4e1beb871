/*
 * The 大六壬 result (NavDestination.DaliurenResult, pushed by the 起课 form): reads the moment and the
 * matter from the query, asks the chart service for the chart, shows 日辰, 月将, 四课, 三传 and 课体,
 * and 保存 runs DaliurenResultDoSaveTask into the records; 记录 opens them.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.gartevio.guoxue.data.DaliurenData
import com.gartevio.guoxue.data.UrlUtils
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.TitleFont
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import com.google.gson.Gson
import kotlinx.coroutines.launch

/** The chart's input as a saved record keeps it. */
internal fun buildChartParams(c: DaliurenData.ChartData): Map<String, String?> =
    mapOf("time" to c.timeInfo?.time, "time_type" to c.timeInfo?.timeType, "event" to c.event)

/**
 * Stores a non-null value into a three-state flag such as saving or showSavePanel, so it can set
 * the flag true or false but never back to null.
 */
internal fun setFlag(state: MutableState<Boolean?>, value: Boolean) {
    state.value = value
}

/**
 * Builds the chart request from the query once per query, fetches the chart in a LaunchedEffect,
 * and draws nothing below the error line until the chart arrives; the save and AI actions both
 * read the same chart, raw content and record state.
 */
@Composable
fun DaliurenResultScreen(query: String, nav: NavActions) {
    val d = rememberDensityScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val gson = remember { Gson() }
    // Keyed by query, so a new query rebuilds the request: a missing time or event becomes "", and
    // a missing time_type becomes "current".
    val params = remember(query) {
        mutableStateOf(
            DaliurenData.ChartState(
                timeUtc = UrlUtils.getQueryValue(query, "time").orEmpty(),
                timeType = UrlUtils.getQueryValue(query, "time_type") ?: "current",
                event = UrlUtils.getQueryValue(query, "event").orEmpty(),
            )
        )
    }
    // Stays null until paipan returns a chart; while it is null, the body stops after the error
    // line.
    val chart = remember { mutableStateOf<DaliurenData.ChartData?>(null) }
    // The raw chart response; the save task receives it, and AI 解盘 encodes it.
    val rawContent = remember { mutableStateOf<String?>(null) }
    val errText = remember { mutableStateOf("") }
    // Nullable on purpose: the click guard only tests for true, so both false and null allow a new
    // save.
    val saving = remember { mutableStateOf<Boolean?>(false) }
    // Null means no saved record yet; the button then reads "保 存", and AI 解盘 passes 0 as the
    // record id.
    val savedRecordId = remember { mutableStateOf<Int?>(null) }
    // These record fields and tab (starting at "盘面") exist only to be handed to
    // DaliurenResultDoSaveTask.
    val recordTitle = remember { mutableStateOf("") }
    val recordGroupId = remember { mutableIntStateOf(0) }
    val recordProjectId = remember { mutableIntStateOf(0) }
    val showSavePanel = remember { mutableStateOf<Boolean?>(false) }
    val tab = remember { mutableStateOf("盘面") }

    // Runs once per query, using the params built from that same query; paipan returns the chart,
    // its raw text and a message, which are written straight into state.
    LaunchedEffect(query) {
        val (c, raw, msg) = DaliurenData.paipan(params.value.toQueryList())
        chart.value = c
        rawContent.value = raw
        errText.value = msg
    }

    Column(Modifier.fillMaxSize().background(Color(0xFFFFFDF8))) {
        // Back pops this screen; the 记录 entry opens the records list.
        Box(Modifier.fillMaxWidth().statusBarsPadding()) { TopBarWithSelectableList("大六壬", { nav.pop() }, listOf("记录" to { nav.openRecords() })) }
        // weight(1f) gives the scrolling body all the height left under the top bar.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(d.dp(16)), verticalArrangement = Arrangement.spacedBy(d.dp(8))) {
            // The error is drawn before the chart check, so a failed request still shows its
            // message.
            if (errText.value.isNotEmpty()) Text(errText.value, color = Color(0xFF8A8172), fontSize = d.sp(13), fontFamily = BodyFont)
            // Returning from the Column lambda skips the rest of the content until chart holds a
            // value.
            val c = chart.value ?: return@Column
            val line = @Composable { text: String -> Text(text, color = ColorPalette.ink, fontSize = d.sp(15), fontFamily = BodyFont) }
            if (params.value.event.isNotEmpty()) line("占事:" + params.value.event)
            // A missing day or hour ganzhi prints as "", leaving only "日" or "时" after the time.
            line(params.value.timeUtc + "  " + c.day?.ganzhi.orEmpty() + "日" + c.hour?.ganzhi.orEmpty() + "时")
            line("月将 " + c.yuejiang.orEmpty())
            // Each 四课 entry shows upper then lower, and entries are separated by two spaces.
            line("四课 " + c.sike.orEmpty().joinToString("  ") { it.upper.orEmpty() + it.lower.orEmpty() })
            line("三传 " + c.sanchuan.orEmpty().joinToString(" ") { it.zhi.orEmpty() })
            line("课体 " + c.keti?.names.orEmpty().joinToString(" "))
            Box(
                Modifier.fillMaxWidth().padding(top = d.dp(12))
                    .background(ColorPalette.accent, RoundedCornerShape(d.dp(22)))
                    .clickable {
                        // saving is set to true before the coroutine starts, so a second tap
                        // during a save is ignored.
                        if (saving.value != true) {
                            saving.value = true
                            // An empty event falls back to "大六壬 " followed by the query time.
                            val title = params.value.event.ifEmpty { "大六壬 " + params.value.timeUtc }
                            // This scope belongs to the composition, so leaving the screen cancels
                            // a save still running.
                            scope.launch {
                                DaliurenResultDoSaveTask(
                                    title, c, 0, gson, null, false, 0, false, savedRecordId, params, rawContent, saving,
                                    recordTitle, recordGroupId, recordProjectId, showSavePanel, ctx, tab,
                                ).invoke(this)
                            }
                        }
                    }
                    .padding(vertical = d.dp(12)),
                contentAlignment = Alignment.Center,
            ) {
                // Shows "已保存" once a record id exists.
                Text(if (savedRecordId.value != null) "已保存" else "保 存", color = ColorPalette.onAccent, fontSize = d.sp(16), fontFamily = TitleFont)
            }
            // AI 解盘 reads this chart (Base64 of its JSON) and writes its reading onto the saved record, if any.
            Text(
                "AI 解盘",
                Modifier.fillMaxWidth().clickable {
                    // NO_WRAP keeps the Base64 on one line with no newlines; a null raw content
                    // encodes to an empty string.
                    val raw = android.util.Base64.encodeToString(rawContent.value.orEmpty().toByteArray(), android.util.Base64.NO_WRAP)
                    // An unsaved chart is sent with record id 0.
                    nav.push(com.gartevio.guoxue.ui.nav.NavDestination.DaliurenAi(savedRecordId.value ?: 0, raw, params.value.event))
                }.padding(vertical = d.dp(12)),
                color = ColorPalette.accent, fontSize = d.sp(16), fontFamily = TitleFont, textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
        }
    }
}
