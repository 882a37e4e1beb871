/*
 * Renders a full exam or quiz session for one course. ExamContent fetches the paper through
 * ExamRepo and holds the answer map, the current question index and the dialog flags, moving
 * between loading, answering and result states. The answering state is drawn either by
 * ExamSplitLayout or by the single-column TopBar, QuestionItem and BottomBar stack, with
 * QuestionNavigator as an overlay. QuestionItem picks an input per question type, and each widget
 * writes back through onChange into the shared answer map keyed by question id. Submitting sends a
 * copy of that map, then asks for the result and shows it or leaves the screen.
 */
@file:JvmName("ExamScreens")

package com.gartevio.guoxue.ui.exam

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamOption
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.launch

/** 答题卡：半透明遮罩 + 底部面板，点遮罩关闭，点题号跳题。 */
@Composable
fun QuestionNavigator(
    items: List<ExamItem>,
    answers: SnapshotStateMap<Int, Any?>,
    current: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The full-screen box is the dimmed backdrop, and a tap on it calls onDismiss to close the
    // card without changing the question.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(0x66000000))
                .clickable(onClick = onDismiss),
    ) {
        // The panel is aligned to the bottom with only its top corners rounded, so it reads as a
        // sheet rising from the screen edge.
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(ColorPalette.surface)
                    .clickable(enabled = false) { }
                    .padding(18.dp),
        ) {
            Text(text = "答题卡", color = ColorPalette.ink, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(12.dp))
            // Five fixed columns, so 23 questions give ceil(23 / 5) = 5 rows; once the rows pass
            // 260dp the lazy grid stops growing and scrolls instead.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier.heightIn(max = 260.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The answered state is read from the same snapshot map the inputs write to, so a
                // cell recolours as soon as an answer changes.
                itemsIndexed(items) { i, item ->
                    val answered = isExamAnswered(answers[item.question.id])
                    val isCurrent = i == current
                    Box(
                        modifier =
                            Modifier
                                .aspectRatio(1f)
                                .clip(CircleShape)
                                .background(
                                    when {
                                        // The when checks in order, so the current question always
                                        // shows the primary fill even if it is already answered;
                                        // the answered tint applies only to other cells.
                                        isCurrent -> ColorPalette.primary
                                        answered -> Color(0x14B23A2E)
                                        else -> ColorPalette.fillLight
                                    },
                                ).clickable { onSelect(i) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Cells show 1-based numbers, while onSelect receives the 0-based list
                        // index i.
                        Text(
                            text = "${i + 1}",
                            color = if (isCurrent) Color.White else ColorPalette.ink,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

/** 主按钮 / 次按钮；不可用时置灰。 */
@Composable
fun ActionButton(
    text: String,
    enabled: Boolean,
    primary: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The disabled check comes first, so a primary button that is not enabled still looks grey
    // rather than primary.
    val bg =
        when {
            !enabled -> ColorPalette.border
            primary -> ColorPalette.primary
            else -> ColorPalette.fillLight
        }
    val fg =
        when {
            !enabled -> ColorPalette.textSecondary
            primary -> Color.White
            else -> ColorPalette.ink
        }
    // The clip comes before background and clickable, so both the fill and the ripple stay inside
    // the rounded shape; padding is last and only pads the label.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(20.dp))
                .background(bg)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(vertical = 11.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = fg, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

// —— 单选 / 多选 / 判断 / 主观填空 原生组件 ——
@Composable
fun EssayField(
    text: String,
    onChange: (String) -> Unit,
) {
    // The field is stateless: it shows the text it is given and passes every edit to onChange, so
    // the caller must store the value and send it back for typing to show.
    OutlinedTextField(
        value = text,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp),
        placeholder = { Text(text = "请输入答案（必填）") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        colors =
            OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ColorPalette.primary,
                unfocusedBorderColor = ColorPalette.border,
            ),
    )
}

/** 底部栏（上一题 / 答题卡 / 下一题或交卷）。 */
@Composable
fun BottomBar(
    index: Int,
    total: Int,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onOpenCard: () -> Unit,
    onSubmit: () -> Unit,
) {
    // isLast is true when index is total - 1 or more; for total 10 this holds from index 9, and
    // for total 0 it holds at index 0, so the submit button then replaces next.
    val isLast = index >= total - 1
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.surface)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Previous is disabled only on the first question; the caller's onPrev also checks the
        // bound.
        ActionButton(
            text = "上一题",
            enabled = index > 0,
            primary = false,
            modifier = Modifier.weight(1f),
            onClick = onPrev,
        )
        // The card toggle is a plain box without weight, so it keeps its own width and the two
        // action buttons split the remaining space equally.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(ColorPalette.fillLight)
                    .clickable(onClick = onOpenCard)
                    .padding(horizontal = 16.dp, vertical = 11.dp),
        ) {
            Text(text = "答题卡", color = ColorPalette.ink, fontSize = 14.sp)
        }
        // Only one of the two primary buttons is composed, so the last question offers submit and
        // never a next that would go past the end.
        if (isLast) {
            ActionButton(text = "交卷", enabled = true, primary = true, modifier = Modifier.weight(1f), onClick = onSubmit)
        } else {
            ActionButton(text = "下一题", enabled = true, primary = true, modifier = Modifier.weight(1f), onClick = onNext)
        }
    }
}

/** 整卷作答页：进入时拉题 → 作答（上一题 / 下一题 / 答题卡 / 交卷确认）→ 交卷后展示结果。 */
@Composable
fun ExamContent(
    courseId: Int,
    isQuiz: Boolean,
    nav: NavActions,
) {
    // The scope belongs to this composition, so retry and submit coroutines are cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The same isQuiz flag also sets the confirm label in the submit dialog further down.
    val title = if (isQuiz) "随堂练习" else "测验"
    val submitLabel = if (isQuiz) "交卷并查看解析" else "交卷"

    // 加载 / 作答 / 结果
    val loadState = remember(courseId) { mutableStateOf<ExamState>(ExamState.Loading) }
    // 答案（题目 id → 作答）
    val answers = remember(courseId) { mutableStateMapOf<Int, Any?>() }
    // Called on every composition, before marks is read; the split layout toggles membership of a
    // key in marks.value.
    ExamMarks.load(courseId)
    val marks = ExamMarks.marks
    // 当前题号
    val idx = remember(courseId) { mutableIntStateOf(0) }
    // 答题卡 / 交卷确认 / 退出确认 / 提交中 标记
    val showCard = remember { mutableStateOf(false) }
    val confirmSubmit = remember { mutableStateOf(false) }
    val confirmExit = remember { mutableStateOf(false) }
    // Set only during the submit request; it disables the confirm button so one dialog cannot send
    // two submissions.
    val submitting = remember { mutableStateOf(false) }

    /** 拉题：先清空答案与题号。 */
    suspend fun doLoad() {
        // Answers and index are reset before the request, so a retry from the result view starts
        // empty at the first question and never shows the previous attempt.
        loadState.value = ExamState.Loading
        answers.clear()
        idx.intValue = 0
        // Any failure ends on a toast, and what follows depends on which flags the result carries.
        val r = ExamRepo.start(courseId)
        val d = r.data
        // A success with null data is not treated as loaded and falls to the later branches;
        // unauthorized is checked before the generic error, so an expired login leads to logout
        // and not to a pop.
        if (r.isSuccess && d != null) {
            loadState.value = ExamState.Answering(d.items, d.paper, d.resultId)
        } else if (r.isUnauthorized) {
            Toast.makeText(context, "请登录后作答", Toast.LENGTH_SHORT).show()
            navActionsLogin(nav)
        } else {
            // A blank server message is replaced by a fixed fallback so the toast is never empty,
            // and the screen is then popped.
            Toast.makeText(context, r.msg.ifBlank { "该课时暂不可用" }, Toast.LENGTH_SHORT).show()
            nav.pop()
        }
    }

    /** 拉取交卷结果；已出结果（状态不是 doing）时切到结果页并返回 true。 */
    suspend fun loadResult(): Boolean {
        // Called only after a successful submit; the result is shown only when the status is no
        // longer "doing".
        val r = ExamRepo.result(courseId)
        val payload = r.data
        // A failed request, missing data and a "doing" status all return false, and the submit
        // handler then pops the screen.
        return if (r.isSuccess && payload != null && payload.status != "doing") {
            loadState.value = ExamState.Result(payload)
            true
        } else {
            false
        }
    }

    /** 作答中返回需确认，其余状态直接退出。 */
    fun onBackClick() {
        // Only the answering state asks before leaving, because leaving drops the unsaved answers;
        // loading and result screens pop at once.
        if (loadState.value is ExamState.Answering) {
            confirmExit.value = true
        } else {
            nav.pop()
        }
    }

    // 进入页 / 切课时（courseId 变化）时（重）拉题。
    LaunchedEffect(courseId) { doLoad() }
    // Always enabled, so the system back gesture goes through the same confirmation as the top
    // bar's back text.
    BackHandler(enabled = true) { onBackClick() }

    val layoutMode = LocalLayoutMode.current
    val answering = loadState.value as? ExamState.Answering
    // The split layout is used only while answering; loading and result fall through to the column
    // below even in split mode.
    if (layoutMode == LayoutMode.SPLIT && answering != null) {
        ExamScreens2(
            paper = answering.paper,
            items = answering.items,
            title = title,
            subtitle = submitLabel,
            currentIndex = idx.intValue,
            answers = answers,
            flagged = marks.value,
            onIndexChange = { idx.intValue = it },
            onToggleFlag = { key -> marks.value = if (key in marks.value) marks.value - key else marks.value + key },
            onSubmit = { confirmSubmit.value = true },
            onExit = { onBackClick() },
        )
    } else {
        Column(modifier = Modifier.fillMaxSize().background(ColorPalette.surface)) {
            val current = loadState.value as? ExamState.Answering
            // A blank paper title falls back to the generic title, and before the paper loads the
            // generic title is used.
            val headerTitle = current?.paper?.title?.takeUnless { it.isBlank() } ?: title
            // Progress is 1-based and exists only while answering: idx 2 of 10 items gives "3/10",
            // and null hides it in TopBar.
            val progress = current?.let { "${idx.intValue + 1}/${it.items.size}" }
            TopBar(
                title = headerTitle,
                progress = progress,
                onBack = { onBackClick() },
            )

            // The when is over a local copy of the state, so each branch uses the typed value
            // without casting again.
            when (val state = loadState.value) {
                is ExamState.Loading -> {
                    Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = ColorPalette.primary)
                    }
                }

                is ExamState.Result -> {
                    // In split mode the result is capped at 780dp and centred at the top, so it
                    // does not stretch across a wide screen.
                    if (layoutMode == LayoutMode.SPLIT) {
                        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                            ExamResultView(
                                payload = state.payload,
                                title = title,
                                isQuiz = isQuiz,
                                onRetry = { scope.launch { doLoad() } },
                                modifier = Modifier.widthIn(max = 780.dp).fillMaxHeight(),
                            )
                        }
                    } else {
                        ExamResultView(
                            payload = state.payload,
                            title = title,
                            isQuiz = isQuiz,
                            onRetry = { scope.launch { doLoad() } },
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                        )
                    }
                }

                is ExamState.Answering -> {
                    // 题目展示
                    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        // getOrNull keeps an empty item list or an out-of-range index from
                        // throwing; the area is then left blank.
                        val item = state.items.getOrNull(idx.intValue)
                        if (item != null) {
                            QuestionItem(
                                item = item,
                                answer = answers[item.question.id],
                                onChange = { answers[item.question.id] = it },
                            )
                        }
                    }

                    // 底部：上一题 / 答题卡 / 下一题或交卷
                    BottomBar(
                        index = idx.intValue,
                        total = state.items.size,
                        onPrev = { if (idx.intValue > 0) idx.intValue = idx.intValue - 1 },
                        onNext = { if (idx.intValue < state.items.size - 1) idx.intValue = idx.intValue + 1 },
                        onOpenCard = { showCard.value = true },
                        onSubmit = { confirmSubmit.value = true },
                    )
                }
            }
        }
    }

    // 答题卡
    val cardItems = (loadState.value as? ExamState.Answering)?.items
    // The card needs items, so it shows only while answering even if showCard stays true after the
    // state changes.
    if (showCard.value && cardItems != null) {
        QuestionNavigator(
            items = cardItems,
            answers = answers,
            current = idx.intValue,
            onSelect = {
                idx.intValue = it
                showCard.value = false
            },
            onDismiss = { showCard.value = false },
        )
    }

    // 交卷确认弹窗
    if (confirmSubmit.value) {
        // Computed the same way as submitLabel; it is used for both the confirm button and the
        // dialog title.
        val confirmLabel = if (isQuiz) "交卷并查看解析" else "交卷"
        AlertDialog(
            onDismissRequest = { confirmSubmit.value = false },
            confirmButton = {
                TextButton(
                    enabled = !submitting.value,
                    onClick = {
                        submitting.value = true
                        scope.launch {
                            // toMap sends a copy of the answers, so edits made while the request
                            // runs are not part of what is sent.
                            val r = ExamRepo.submit(courseId, answers.toMap())
                            // The flag is cleared before the branches, so after a failure the
                            // button is enabled again for another try.
                            submitting.value = false
                            if (r.isSuccess) {
                                confirmSubmit.value = false
                                // The dialog closes only on success; if the result is not ready
                                // yet the screen is popped instead of staying on the paper.
                                if (!loadResult()) nav.pop()
                            } else {
                                // On failure the dialog stays open with the answers kept, so the
                                // user can try confirming again.
                                Toast.makeText(context, r.msg.ifBlank { "提交失败，请返回重试" }, Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                ) { Text(confirmLabel, color = ColorPalette.primary) }
            },
            dismissButton = { TextButton(onClick = { confirmSubmit.value = false }) { Text("继续作答") } },
            title = { Text("确认$confirmLabel？") },
            text = { Text(text = "提交后将开始检测，暂时无法再修改答案。") },
        )
    }
    // 退出确认
    if (confirmExit.value) {
        // Confirming pops without saving, so all answers in the map are lost.
        AlertDialog(
            onDismissRequest = { confirmExit.value = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmExit.value = false
                    nav.pop()
                }) { Text("放弃", color = ColorPalette.primary) }
            },
            dismissButton = { TextButton(onClick = { confirmExit.value = false }) { Text("继续作答") } },
            title = { Text("确定放弃作答吗？") },
            text = { Text("作答进度不会保存。") },
        )
    }
}

/** 登录失效时跳转登录。 */
private fun navActionsLogin(nav: NavActions) {
    // Session expiry is handled by the navigation's logout action.
    nav.onLogout()
}

/** 顶栏：返回、标题与作答进度。 */
@Composable
fun TopBar(
    title: String,
    progress: String?,
    onBack: () -> Unit,
) {
    // Title and progress share one row with the back text, and the whole bar sits on the surface
    // colour.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.surface)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "‹ 返回",
            modifier = Modifier.clickable(onClick = onBack),
            color = ColorPalette.primary,
            fontSize = 15.sp,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title all leftover width, so a long title is cut to one line with
        // an ellipsis and the progress text stays at the right end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = ColorPalette.ink,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A null progress omits the text, which happens in every state except answering.
        if (progress != null) {
            Text(text = progress, color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
    }
}

/**
 * Shows the true / false pair side by side at equal width; a null selection highlights neither,
 * and tapping the chosen side again sends the same value, so a choice cannot be cleared.
 */
@Composable
fun JudgeOptions(
    selected: Boolean?,
    onSelect: (Boolean) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        // The pairs fix the display order and the value each label sends; the answer stored is the
        // Boolean, not the label.
        listOf(Pair(true, "正确"), Pair(false, "错误")).forEach { (value, label) ->
            val on = selected == value
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (on) ColorPalette.primary else ColorPalette.fillLight)
                        .clickable { onSelect(value) }
                        .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    color = if (on) Color.White else ColorPalette.ink,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * Toggles keys in a list built from the current selection: with ["A"], tapping C gives ["A", "C"],
 * and tapping A then gives ["C"]; keys keep the order they were tapped in.
 */
@Composable
fun MultipleChoiceOptions(
    options: List<ExamOption>,
    selected: List<String>,
    onChange: (List<String>) -> Unit,
) {
    // Options are rendered in the order given and no new list is kept here; the parent must pass
    // the updated list back as selected.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        options.forEach { opt ->
            val on = selected.contains(opt.key)
            OptionItem(
                option = opt,
                highlighted = on,
                round = false,
                onClick = {
                    val next = if (on) selected.filter { it != opt.key } else selected + opt.key
                    onChange(next)
                },
            )
        }
    }
}

/** 单个选项行：单选用圆形标记，多选用方形标记。 */
@Composable
fun OptionItem(
    option: ExamOption,
    highlighted: Boolean,
    round: Boolean,
    onClick: () -> Unit,
) {
    // The same shape is used for the clip and the border, so the outline follows the circle or
    // rounded square exactly.
    val markShape = if (round) CircleShape else RoundedCornerShape(4.dp)
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(if (highlighted) Color(0x14B23A2E) else ColorPalette.fillLight)
                .clickable(onClick = onClick)
                .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(20.dp)
                    .clip(markShape)
                    .background(if (highlighted) ColorPalette.primary else Color.White)
                    .border(1.dp, if (highlighted) ColorPalette.primary else ColorPalette.border, markShape),
        )
        // The label joins key and text, for example key "B" and text "Yes" show as "B. Yes", and
        // its weight lets long text wrap inside the row.
        Text(
            text = "${option.key}. ${option.text}",
            modifier = Modifier.weight(1f),
            color = ColorPalette.ink,
            fontSize = 14.sp,
        )
    }
}

/** 一道题的展示：题号与分值、题干、按题型的作答组件。 */
@Composable
fun QuestionItem(
    item: ExamItem,
    answer: Any?,
    onChange: (Any?) -> Unit,
) {
    // The column fills the box given by ExamContent, so the question takes the area between the
    // top bar and the bottom bar.
    Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
        // toInt drops the fraction, so a score of 2.5 shows as 2 points.
        Text(
            text = "第 ${item.seq} 题 · ${item.score.toInt()} 分",
            color = ColorPalette.textSecondary,
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(8.dp))
        Text(text = item.question.text, color = ColorPalette.ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(18.dp))
        // Each branch casts the stored answer with as?, so a value of the wrong type shows as no
        // selection instead of throwing; the multiple branch also drops non-String entries, and an
        // unknown type shows a notice with no input, so it stays unanswered.
        when (item.question.type) {
            "single" ->
                SingleChoiceOptions(
                    options = item.question.options,
                    selected = answer as? String,
                    onChange = onChange,
                )

            "essay" ->
                EssayField(
                    text = answer as? String ?: "",
                    onChange = onChange,
                )

            "judge" ->
                JudgeOptions(
                    selected = answer as? Boolean,
                    onSelect = onChange,
                )

            "multiple" ->
                MultipleChoiceOptions(
                    options = item.question.options,
                    selected = (answer as? List<*>)?.filterIsInstance<String>().orEmpty(),
                    onChange = onChange,
                )

            else ->
                Text(text = "暂不支持的题型「${item.question.type}」", color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
    }
}

/**
 * Exactly one key at a time: tapping another option replaces the selection, and tapping the chosen
 * one sends the same key again, so it cannot be cleared.
 */
@Composable
fun SingleChoiceOptions(
    options: List<ExamOption>,
    selected: String?,
    onChange: (String) -> Unit,
) {
    // Highlighting compares each key with the selected key, so a null or unknown key highlights
    // none.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        options.forEach { opt ->
            val on = selected == opt.key
            OptionItem(
                option = opt,
                highlighted = on,
                round = true,
                onClick = { onChange(opt.key) },
            )
        }
    }
}

/** 是否已作答：空白文本与空列表视为未作答。 */
fun isExamAnswered(answer: Any?): Boolean =
    answer != null &&
        when (answer) {
            is String -> !answer.isBlank()
            is List<*> -> !answer.isEmpty()
            else -> true
        }
