/*
 * Shows an AI reading of a 大六壬 chart that arrives as Base64-encoded JSON, lets the user ask
 * follow-up questions, and writes the result back to a saved record. The decoded text is parsed
 * into chart data that only feeds the summary header, while the raw text itself is what the first
 * analysis sends. On entry a saved record is read back if it exists; otherwise runAnalysis asks
 * MasterChatRepository for a fresh reading. runAnalysis replaces the shared snapshot and
 * askQuestion appends to it, and both then call generateRecord to persist it. The loading, asking
 * and errText states gate the buttons and choose which body branch is drawn.
 */
package com.gartevio.guoxue.ui.paipan

import android.util.Base64
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.AiSnapshot
import com.gartevio.guoxue.data.AiTurn
import com.gartevio.guoxue.data.DaliurenData as DaliurenChart
import com.gartevio.guoxue.data.DaliurenRecordRepository
import com.gartevio.guoxue.data.DlrAiAnswer
import com.gartevio.guoxue.data.MasterChatRepository
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxColors
import com.gartevio.guoxue.ui.theme.TitleFont
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 大六壬 · AI 解盘 · Compose 实现。
 */

private const val USE_MOCK = false

/**
 * recordId above zero names a saved record to read from and write to; contentRawB64 is the chart
 * JSON in Base64, and event is the question text shown in the summary.
 */
@Composable
fun DaliurenAiScreen(
    nav: NavActions,
    recordId: Int,
    contentRawB64: String,
    event: String,
) {
    val scale = rememberDensityScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val dividerColor = Color(0xFFF0E9DC)
    val gson = remember { Gson() }
    // The snapshot holds the session id, the main answer, its time and every follow-up turn; it is
    // the single object serialized into the record.
    var snapshot by remember { mutableStateOf(AiSnapshot()) }
    var loading by remember { mutableStateOf(false) }
    // loading covers the first or regenerated analysis and asking covers one follow-up, so each
    // can block the other without sharing a flag.
    var asking by remember { mutableStateOf(false) }
    var errText by remember { mutableStateOf("") }
    var rateLimited by remember { mutableStateOf(false) }
    var question by remember { mutableStateOf("") }

    // A malformed Base64 string yields null instead of throwing; the summary then shows nothing,
    // and runAnalysis still runs with a null contentRaw.
    val contentRaw: String? = remember(contentRawB64) {
        runCatching {
            String(Base64.decode(contentRawB64, Base64.NO_WRAP), Charsets.UTF_8)
        }.getOrNull()
    }
    // Keyed on contentRaw, so the JSON is parsed again only when the input changes. A parse
    // failure also gives null.
    val chartData: DaliurenChart.ChartData? = remember(contentRaw) {
        contentRaw?.let {
            runCatching { gson.fromJson(it, DaliurenChart.ChartData::class.java) }.getOrNull()
        }
    }

    // 解盘结果写回档案,仅对已保存的盘(recordId > 0)生效
    suspend fun generateRecord() {
        // Unsaved charts (id zero or negative) are never persisted. The whole snapshot, follow-ups
        // included, is sent as the record content.
        if (recordId <= 0) return
        val resp = DaliurenRecordRepository.save(id = recordId, content = gson.toJson(snapshot))
        if (!resp.isSuccess) {
            val msg = resp.message
            // A failed save only shows a toast; the in-memory snapshot and the screen stay as they
            // are.
            Toast.makeText(context, msg.ifEmpty { "解盘已生成,但没能存进档案" }, Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun askQuestion() {
        val trimmed = question.trim()
        // The guard drops blank questions and any send while an analysis or another follow-up is
        // running, so repeated taps on 发送 cannot stack requests.
        if (trimmed.isEmpty() || asking || loading) return
        asking = true
        // The call carries the sessionId kept from the last runAnalysis rather than the chart
        // text.
        val result = MasterChatRepository.askQuestion(
            AuthStore.token,
            question = trimmed,
            sessionId = snapshot.sessionId,
        )
        // asking is cleared before the result is checked, so the button returns to 发送 on both
        // failure and success.
        asking = false
        if (!result.success) {
            Toast.makeText(context, result.message.ifEmpty { "追问失败,请稍后重试" }, Toast.LENGTH_SHORT).show()
            return
        }
        // The structured conclusion is preferred; the plain reply is used when answer is null or
        // its conclusion is empty. For example, conclusion "" with reply "X" gives "X".
        val reply = result.answer?.conclusion?.takeIf { it.isNotEmpty() } ?: result.reply
        if (reply.isEmpty()) {
            Toast.makeText(context, "没有拿到回复,请换个问法", Toast.LENGTH_SHORT).show()
            return
        }
        // Locale.US keeps the digits ASCII whatever the device locale is; the pattern always gives
        // a 19-character local time.
        val messageTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        // copy keeps sessionId, answer and messageTime and adds the turn at the end. The input is
        // cleared only here, so a failed question stays in the field to resend.
        snapshot = snapshot.copy(turns = snapshot.turns + AiTurn(trimmed, reply, messageTime))
        question = ""
        // Saving after every turn keeps the stored record in step with the whole conversation.
        generateRecord()
    }

    suspend fun runAnalysis() {
        // Resetting errText and rateLimited together with loading switches the body from the error
        // branch to the spinner in one recomposition.
        if (loading) return
        loading = true
        errText = ""
        rateLimited = false
        // No sessionId is passed, so each analysis starts from the chart text alone.
        val result = MasterChatRepository.askQuestion(AuthStore.token, contentRaw = contentRaw)
        loading = false
        val answer = result.answer
        // A success flag with a null answer still counts as a failure. rateLimited is kept only on
        // this path, where it hides the retry link.
        if (!result.success || answer == null) {
            rateLimited = result.rateLimited
            errText = result.message.ifEmpty { "解盘失败,请稍后重试" }
            return
        }
        val messageTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        // The snapshot is rebuilt, not copied, so regenerating discards all earlier follow-up
        // turns and adopts the new sessionId.
        snapshot = AiSnapshot(
            sessionId = result.sessionId,
            answer = answer,
            messageTime = messageTime,
            turns = emptyList(),
        )
        generateRecord()
    }

    // 已保存的盘先读档案里的解盘结果,没有再重新解盘
    LaunchedEffect(recordId) {
        // A stored snapshot is reused only when it parses and carries an answer. Missing content,
        // bad JSON or a null answer all fall through to a fresh analysis.
        if (recordId > 0) {
            val saved = DaliurenRecordRepository.fetchDetail(recordId).content?.let { s ->
                runCatching { gson.fromJson(s, AiSnapshot::class.java) }.getOrNull()
            }
            if (saved?.answer != null) {
                snapshot = saved
                return@LaunchedEffect
            }
        }
        // Also runs for unsaved charts, where it is the only source of a result.
        runAnalysis()
    }

    // Three stacked regions: a fixed header, a scrolling body that takes the remaining height
    // through weight(1f), and a bottom input bar that appears only when there is an answer.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFFFFDF8))) {
        Column(modifier = Modifier.background(GxColors.Card).statusBarsPadding()) {
            Row(
                modifier = Modifier.height(scale.minRpxDp(50)).padding(horizontal = scale.minRpxDp(18)),
                horizontalArrangement = Arrangement.spacedBy(scale.minRpxDp(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.size(scale.minRpxDp(21)).clickable { nav.pop() },
                    tint = GxColors.Ink,
                )
                Text(
                    text = "✦ AI 解盘",
                    color = GxColors.Ink,
                    fontSize = scale.fontSizeSp(16),
                    fontFamily = TitleFont,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The click is blocked only while asking; during loading the tap still launches,
                // but runAnalysis returns at once. The grey colour covers both busy states.
                Text(
                    text = "重新生成",
                    modifier = Modifier.clickable { if (!asking) scope.launch { runAnalysis() } },
                    color = if (!loading && !asking) GxColors.Vermilion else Color(0xFFA89E8C),
                    fontSize = scale.fontSizeSp(13),
                    fontFamily = BodyFont,
                )
            }
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(dividerColor))
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scale.minRpxDp(16)),
        ) {
            // The banner appears only for unsaved charts; 去保存 just pops back to the previous
            // screen.
            if (recordId <= 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = scale.minRpxDp(12))
                        .background(Color(0xFFFBF4E8), RoundedCornerShape(scale.minRpxDp(8)))
                        .padding(horizontal = scale.minRpxDp(12), vertical = scale.minRpxDp(9)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "此盘尚未保存,解盘结果不会留存",
                        color = Color(0xFF6C6455),
                        fontSize = scale.fontSizeSp(12.5f),
                        fontFamily = BodyFont,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "去保存",
                        modifier = Modifier.clickable { nav.pop() },
                        color = GxColors.Vermilion,
                        fontSize = scale.fontSizeSp(12.5f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = BodyFont,
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = scale.minRpxDp(14), bottom = scale.minRpxDp(4)),
            ) {
                // 盘面摘要:日辰、课名、三传
                val chartParts = ArrayList<String>()
                // Day and hour are glued with 日 when the day is known, otherwise the hour stands
                // alone. For example, day 甲子 and hour 丙寅 give "甲子日丙寅", and an empty day gives just
                // "丙寅".
                val day = chartData?.day?.ganzhi.orEmpty()
                val hour = chartData?.hour?.ganzhi.orEmpty()
                if (day.isNotEmpty() || hour.isNotEmpty()) {
                    chartParts.add(if (day.isNotEmpty()) day + "日" + hour else hour)
                }
                // Lesson names are joined by spaces; an empty or null list adds no part.
                val keti = chartData?.keti?.names.orEmpty().joinToString(" ")
                if (keti.isNotEmpty()) {
                    chartParts.add(keti)
                }
                // Only the first character of each zhi is kept, and null or empty entries are
                // skipped. Zhi values 子, 午 and 卯 give "三传子午卯". The parts are joined with " · ".
                val chuan = chartData?.sanchuan.orEmpty()
                    .mapNotNull { it.zhi?.firstOrNull()?.toString() }
                    .joinToString("")
                if (chuan.isNotEmpty()) {
                    chartParts.add("三传$chuan")
                }
                Text(
                    text = chartParts.joinToString(" · "),
                    color = Color(0xFF6C6455),
                    fontSize = scale.fontSizeSp(13),
                    fontFamily = BodyFont,
                )

                // Event, 本命 and 行年 are each added only when non-empty, and the whole line is
                // hidden when all three are missing.
                val eventParts = ArrayList<String>()
                if (event.isNotEmpty()) {
                    eventParts.add("占事:$event")
                }
                chartData?.benming?.takeIf { it.isNotEmpty() }?.let { eventParts.add("本命$it") }
                chartData?.xingnian?.takeIf { it.isNotEmpty() }?.let { eventParts.add("行年$it") }
                val eventLine = eventParts.joinToString(" · ")
                if (eventLine.isNotEmpty()) {
                    Text(
                        text = eventLine,
                        modifier = Modifier.padding(top = scale.minRpxDp(4)),
                        color = Color(0xFF8A8172),
                        fontSize = scale.fontSizeSp(12.5f),
                        fontFamily = BodyFont,
                    )
                }
            }

            // Priority is spinner, then error, then answer. With none of these, for example before
            // the first analysis starts, the body below the summary is empty.
            val answer = snapshot.answer
            if (loading) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = scale.minRpxDp(60)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(color = GxColors.Vermilion)
                    Text(
                        text = "正在解盘…",
                        modifier = Modifier.padding(top = scale.minRpxDp(10)),
                        color = Color(0xFFA89E8C),
                        fontSize = scale.fontSizeSp(13),
                        fontFamily = BodyFont,
                    )
                }
            } else if (errText.isNotEmpty()) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = scale.minRpxDp(50)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = errText,
                        color = Color(0xFF6C6455),
                        fontSize = scale.fontSizeSp(13),
                        fontFamily = BodyFont,
                    )
                    // When rate limited no retry link is shown, though the header's 重新生成 still
                    // calls runAnalysis.
                    if (!rateLimited) {
                        Text(
                            text = "重试",
                            modifier = Modifier
                                .padding(top = scale.minRpxDp(10))
                                .clickable { scope.launch { runAnalysis() } },
                            color = GxColors.Vermilion,
                            fontSize = scale.fontSizeSp(14),
                            fontFamily = BodyFont,
                        )
                    }
                }
            } else if (answer != null) {
                AnalysisResult(answer, scale)
                // Turns are drawn in stored order below the main answer, and the first card gets a
                // larger top gap to separate it from the sections.
                snapshot.turns.forEachIndexed { i, turn ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = scale.minRpxDp(if (i == 0) 20 else 14))
                            .background(GxColors.Card, RoundedCornerShape(scale.minRpxDp(9)))
                            .padding(scale.minRpxDp(12)),
                    ) {
                        Text(
                            text = "问:" + turn.question,
                            color = Color(0xFF6C6455),
                            fontSize = scale.fontSizeSp(13),
                            fontWeight = FontWeight.Medium,
                            fontFamily = BodyFont,
                        )
                        Text(
                            text = turn.answer,
                            modifier = Modifier.padding(top = scale.minRpxDp(7)),
                            color = GxColors.Ink,
                            fontSize = scale.fontSizeSp(13.5f),
                            fontFamily = BodyFont,
                            lineHeight = scale.fontSizeSp(13.5f) * 1.95f,
                        )
                    }
                }
                Text(
                    text = "AI 断语依据课体与毕法自动生成,供参考。",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = scale.minRpxDp(22), bottom = scale.minRpxDp(24)),
                    color = Color(0xFFA89E8C),
                    fontSize = scale.fontSizeSp(12.5f),
                    fontFamily = BodyFont,
                    lineHeight = scale.fontSizeSp(12.5f) * 1.6f,
                )
            }
        }

        // During a regenerate the old answer is still present and errText is empty, so the bar
        // stays visible; askQuestion's guard ignores sends until loading ends.
        if (snapshot.answer != null && errText.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(dividerColor))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(GxColors.Card)
                    .padding(horizontal = scale.minRpxDp(16), vertical = scale.minRpxDp(10)),
                horizontalArrangement = Arrangement.spacedBy(scale.minRpxDp(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BasicTextField(
                    value = question,
                    onValueChange = { question = it },
                    modifier = Modifier
                        .weight(1f)
                        .border(1.dp, dividerColor, RoundedCornerShape(scale.minRpxDp(9)))
                        .padding(horizontal = scale.minRpxDp(11), vertical = scale.minRpxDp(8)),
                    textStyle = TextStyle(
                        color = GxColors.Ink,
                        fontSize = scale.fontSizeSp(13.5f),
                        fontFamily = BodyFont,
                        lineHeight = scale.fontSizeSp(13.5f) * 1.6f,
                    ),
                    decorationBox = { innerTextField ->
                        if (question.isEmpty()) {
                            Text(
                                text = "接着问一句…",
                                color = Color(0xFFA89E8C),
                                fontSize = scale.fontSizeSp(13.5f),
                                fontFamily = BodyFont,
                            )
                        }
                        innerTextField()
                    },
                )
                // The click always launches a coroutine; an extra tap while asking returns
                // immediately inside askQuestion.
                Text(
                    text = if (asking) "思考中" else "发送",
                    modifier = Modifier
                        .background(if (asking) Color(0xFFA89E8C) else GxColors.Vermilion, CircleShape)
                        .clickable { scope.launch { askQuestion() } }
                        .padding(horizontal = scale.minRpxDp(15), vertical = scale.minRpxDp(8)),
                    color = Color.White,
                    fontSize = scale.fontSizeSp(13),
                    fontWeight = FontWeight.Medium,
                    fontFamily = BodyFont,
                )
            }
        }
    }
}

// ─── 子组件 ──────────────────────────────────────────────

@Composable
fun AnswerText(text: String, scale: DensityScale) {
    // The shared body style for answer text, with the line height set to 1.95 times the font size.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = GxColors.Ink,
        fontSize = scale.fontSizeSp(13.5f),
        fontFamily = BodyFont,
        lineHeight = scale.fontSizeSp(13.5f) * 1.95f,
    )
}

/**
 * Draws a title row with a short vermilion bar and an optional right-aligned subtitle, then the
 * content with a fixed top gap of 20 scaled units.
 */
@Composable
fun SectionCard(
    title: String,
    subtitle: String?,
    scale: DensityScale,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = scale.minRpxDp(20))) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .width(scale.minRpxDp(14))
                    .height(scale.minRpxDp(2))
                    .background(GxColors.Vermilion, RectangleShape),
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = scale.minRpxDp(8)),
                color = GxColors.Ink,
                fontSize = scale.fontSizeSp(15.5f),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFont,
            )
            Spacer(modifier = Modifier.weight(1f))
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = Color(0xFFA89E8C),
                    fontSize = scale.fontSizeSp(11.5f),
                    fontFamily = BodyFont,
                )
            }
        }
        // The extra Column makes several children emitted by content stack vertically instead of
        // overlapping in the Box.
        Box(modifier = Modifier.padding(top = scale.minRpxDp(9))) {
            Column {
                content()
            }
        }
    }
}

/**
 * Draws up to four sections in a fixed order and skips any that is empty, so an answer with only a
 * conclusion renders a single card.
 */
@Composable
fun AnalysisResult(
    a: DlrAiAnswer,
    scale: DensityScale,
) {
    if (a.conclusion.isNotEmpty()) {
        SectionCard("一句话结论", null, scale) {
            AnswerText(a.conclusion, scale)
        }
    }
    if (a.evidence.isNotEmpty()) {
        SectionCard("盘面依据", "课体 · 三传", scale) {
            a.evidence.forEachIndexed { i, e ->
                Box(modifier = Modifier.padding(top = if (i == 0) 0.dp else scale.minRpxDp(7))) {
                    AnswerText(e, scale)
                }
            }
        }
    }
    if (a.timing.isNotEmpty()) {
        SectionCard("时间参考", "应期", scale) {
            AnswerText(a.timing, scale)
        }
    }
    if (a.suggestions.isNotEmpty()) {
        // The subtitle shows the count, for example "3 条" for three suggestions.
        SectionCard("行事建议", "${a.suggestions.size} 条", scale) {
            a.suggestions.forEachIndexed { i, s ->
                Box(modifier = Modifier.padding(top = if (i == 0) 0.dp else scale.minRpxDp(7))) {
                    // Items are numbered with the ten Chinese numerals and then with Arabic
                    // numbers. Index 0 gives "一、", index 9 gives "十、" and index 10 gives "11、".
                    val enums = listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
                    val prefix = if (i < enums.size) enums[i] else (i + 1).toString()
                    AnswerText(prefix + "、" + s, scale)
                }
            }
        }
    }
}
