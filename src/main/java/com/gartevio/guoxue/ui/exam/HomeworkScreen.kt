/*
 * Runs one homework task as a state machine held in a MutableState, with answers kept in a
 * snapshot map keyed by question id. On entry, reloadHomework first asks for an existing result
 * and falls back to loadHomework, which fetches the paper, clears the answers and switches to
 * Editing. submitHomework sends one entry per item, guarded by a submitting flag, then fetches the
 * result and switches to Result. An unauthorized response at any step calls nav.onLogout. The
 * split layout hands rendering to ExamScreen with the same callbacks, while the single-column
 * layout builds its own top bar, content and button.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.HomeworkSubmitSuspend
import com.gartevio.guoxue.data.homeworkResult
import com.gartevio.guoxue.data.homeworkStartCoroutine
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.launch

/**
 * 课程互动 - 完整作业界面.
 *
 * 屏幕状态机(`ExamScreenState`):
 * - `Loading`
 * - `Editing(paperTitle, wordCount, items)` -- 答题
 * - `Result(payload)` -- 已提交后的只读结果
 * - `Blocked(message)` -- 无法作答时的提示
 */
@Composable
fun HomeworkScreen(taskId: Int, nav: NavActions) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // 屏幕状态机
    val state = remember(taskId) { mutableStateOf<ExamScreenState>(ExamScreenState.Loading) }
    // 答案 map: 题目 id -> 作答内容
    val answers = remember(taskId) { mutableStateMapOf<Int, String>() }
    // 提交中: 防连点
    val submitting = remember { mutableStateOf(false) }
    val showConfirm = remember { mutableStateOf(false) }

    // 初次进入拉取
    LaunchedEffect(taskId) {
        // This goes through reloadHomework rather than loadHomework, so a task that was already
        // submitted opens on its result instead of a blank paper.
        reloadHomework(taskId, state, answers, nav)
    }

    // 系统返回: 答题中先确认
    BackHandler(enabled = true) { handleBack(state, showConfirm, nav) }

    // Pad 分屏交给 [ExamScreen] 渲染, 手机单栏自行布局.
    if (LocalLayoutMode.current == LayoutMode.SPLIT) {
        ExamScreen(
            uiState = state.value,
            answers = answers,
            onChange = { k, v -> answers[k] = v },
            onSubmit = { s -> submitHomework(scope, submitting, taskId, context, nav, answers, state, s.items) },
            onResubmit = { scope.launch { loadHomework(taskId, state, answers, nav) } },
            onExit = { handleBack(state, showConfirm, nav) },
        )
    } else {
        // 手机单栏: 自实现布局(TopBar + 内容 + 提交按钮栏).
        Column(modifier = Modifier.fillMaxSize().background(ColorPalette.Surface)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "\u2039 返回",
                    modifier = Modifier.clickable { handleBack(state, showConfirm, nav) },
                    color = ColorPalette.Primary,
                    fontSize = 15.sp,
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = "作业",
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.Ink,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // Each branch takes weight 1f, so the content fills the space under the top bar and
            // pushes the button row to the bottom.
            when (val s = state.value) {
                is ExamScreenState.Loading ->
                    Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = ColorPalette.Primary)
                    }
                is ExamScreenState.Blocked ->
                    Box(
                        modifier = Modifier.weight(1f).fillMaxWidth().padding(24.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(s.message, color = ColorPalette.TextSecondary, fontSize = 14.sp)
                    }
                is ExamScreenState.Result ->
                    Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        ExamResultView(s.payload, "作业", modifier = Modifier.weight(1f).fillMaxWidth())
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(22.dp))
                                .background(ColorPalette.Secondary)
                                .clickable { scope.launch { loadHomework(taskId, state, answers, nav) } }
                                .padding(vertical = 13.dp),
                            contentAlignment = Alignment.Center,
                        ) { Text("重新提交", color = ColorPalette.Ink, fontSize = 15.sp) }
                    }
                is ExamScreenState.Editing -> {
                    PaperContent(
                        paperTitle = s.paperTitle,
                        wordCount = s.wordCount,
                        items = s.items,
                        answers = answers,
                        onChange = { k, v -> answers[k] = v },
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                    )
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(22.dp))
                                .background(ColorPalette.Primary)
                                .clickable {
                                    // The items come from the Editing state captured in s, so the
                                    // submission covers exactly the questions currently shown.
                                    submitHomework(scope, submitting, taskId, context, nav, answers, state, s.items)
                                }
                                .padding(vertical = 13.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text("提交作业", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
        }
    }

    // 答题中返回的确认对话框
    if (showConfirm.value) {
        // Confirm calls nav.pop directly instead of handleBack, because the state is still
        // Editing and handleBack would only reopen this dialog.
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm.value = false
                    nav.pop()
                }) { Text("退出") }
            },
            dismissButton = { TextButton(onClick = { showConfirm.value = false }) { Text("继续") } },
            title = { Text("提示") },
            text = { Text("确定要退出吗？") },
        )
    }
}

/** 作业题目列表: 标题 + 每题一个作答输入框. */
@Composable
fun PaperContent(
    paperTitle: String,
    wordCount: Int,
    items: List<ExamItem>,
    answers: Map<Int, String>,
    onChange: (Int, String) -> Unit,
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            Column {
                Text(paperTitle, color = ColorPalette.Ink)
                // word_count 为 0 时不显示字数要求
                if (wordCount > 0) Text("$wordCount 字", color = ColorPalette.TextSecondary)
            }
        }
        // Answers are looked up by question id, not by list position, and a question with no entry
        // shows an empty field. Each keystroke goes back through onChange to the caller's state
        // map, and that change recomposes the field with the new text.
        items(items) { item ->
            val id = item.question.id
            OutlinedTextField(
                value = answers[id] ?: "",
                onValueChange = { onChange(id, it) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** 答题中返回先弹确认框, 否则直接返回. */
fun handleBack(
    state: MutableState<ExamScreenState>,
    showConfirm: MutableState<Boolean>,
    nav: NavActions,
) {
    // Only Editing asks for confirmation. Loading, Blocked and Result pop at once.
    if (state.value is ExamScreenState.Editing) {
        showConfirm.value = true
    } else {
        nav.pop()
    }
}

suspend fun loadHomework(
    taskId: Int,
    state: androidx.compose.runtime.MutableState<ExamScreenState>,
    answers: MutableMap<Int, String>,
    nav: NavActions,
) {
    // safeCall wraps the request in a result that the code reads through isSuccess, data,
    // isUnauthorized and msg.
    val result = ExamRepo.safeCall { homeworkStartCoroutine(taskId) }
    when {
        result.isSuccess && result.data != null -> {
            // The map is cleared on every successful load, so a resubmission starts blank instead
            // of keeping the earlier text.
            answers.clear()
            val s = result.data
            // word_count is used only when the requirement value is a Double. For example, 800.0
            // becomes 800. A missing key or any other type gives 0, and PaperContent then hides
            // the word count.
            val wordCount = (s.requirement["word_count"] as? Double)?.toInt() ?: 0
            state.value = ExamScreenState.Editing(
                paperTitle = s.paperTitle,
                wordCount = wordCount,
                items = s.items,
            )
        }
        result.isUnauthorized -> {
            nav.onLogout()
            // After logout the state drops back to Loading, so no stale paper or result stays
            // visible.
            state.value = ExamScreenState.Loading
        }
        else -> state.value = ExamScreenState.Blocked(
            if (result.msg.isBlank()) "该课时暂不可用" else result.msg,
        )
    }
}

fun submitHomework(
    scope: kotlinx.coroutines.CoroutineScope,
    submitting: androidx.compose.runtime.MutableState<Boolean>,
    taskId: Int,
    context: Context,
    nav: NavActions,
    answers: Map<Int, String>,
    state: androidx.compose.runtime.MutableState<ExamScreenState>,
    items: List<ExamItem>,
) {
    // The flag is checked and set synchronously, before the coroutine starts, so a second tap
    // while a request is in flight returns here and does not send a duplicate submission.
    if (submitting.value) return
    submitting.value = true
    scope.launch {
        // LinkedHashMap keeps the submission in the same order as items. With items for ids 3 and
        // 7 and only 7 answered, it sends {3="", 7=answer}.
        val submission = LinkedHashMap<Int, String>()
        // 每题都提交, 未作答的题提交空串
        for (item in items) {
            val q = item.question
            val v = answers[q.id] ?: ""
            submission[q.id] = v
        }
        val r = ExamRepo.safeCall { HomeworkSubmitSuspend(taskId, submission) }
        // The flag is cleared before any branching, so success, failure and unauthorized all
        // enable the button again.
        submitting.value = false
        if (!r.isSuccess) {
            if (r.isUnauthorized) { nav.onLogout(); return@launch }
            Toast.makeText(context,
                if (r.msg.isBlank()) "提交失败,请重试" else r.msg,
                Toast.LENGTH_SHORT).show()
            return@launch
        }
        // The success toast is shown before the result is fetched. If that fetch fails or returns
        // no data, the state stays Editing and the answers remain filled in.
        Toast.makeText(context, "提交成功,等待老师批阅", Toast.LENGTH_SHORT).show()
        // 回头拉 result
        val after = ExamRepo.safeCall { homeworkResult(taskId) }
        if (after.isSuccess && after.data != null) {
            state.value = ExamScreenState.Result(after.data)
        }
    }
}

/** 作业回查: 先拉已提交的结果, 取不到时回到作答加载. */
suspend fun reloadHomework(
    taskId: Int,
    state: androidx.compose.runtime.MutableState<ExamScreenState>,
    answers: MutableMap<Int, String>,
    nav: NavActions,
) {
    // Loading is set first, so a re-entry shows the spinner instead of the previous task's
    // content.
    state.value = ExamScreenState.Loading
    val result = ExamRepo.safeCall { homeworkResult(taskId) }
    if (result.isSuccess && result.data != null) {
        state.value = ExamScreenState.Result(result.data)
    } else if (result.isUnauthorized) {
        // On unauthorized the state is left as Loading while nav handles the logout.
        nav.onLogout()
    } else {
        // Any other outcome, including a success with null data, falls back to loading the paper
        // for answering.
        loadHomework(taskId, state, answers, nav)
    }
}
