/*
 * Draws the exam redo screen as a split layout, with the question on the main side and a progress
 * and action panel on the trailing side. ExamScreen holds no state of its own: the caller passes
 * index, counts, RedoState and the current answer, and ExamScreen hands the same values to
 * QuestionBody and ProgressFooter so both panes always agree. The RedoState value decides what
 * each pane shows: a spinner while loading, a message on failure, an editable answer with submit
 * and skip while answering, or a read-only answer with feedback and a next button once graded. The
 * answer belongs to the caller: edits go out through onAnswerChange and come back in as answer.
 * Submitting sends the index and question stored in the Answering state, not the index parameter.
 */
@file:JvmName("ExamScreensKt")

package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamResultItem
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.PanePosition
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalWindowSize
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Stateless entry point: every value is read from the parameters on each recomposition, so a new
 * state or answer from the caller refreshes both panes together.
 */
@Composable
fun ExamScreen(
    index: Int,
    total: Int,
    rightCount: Int,
    doneCount: Int,
    state: RedoState,
    answer: Any?,
    onAnswerChange: (Any?) -> Unit,
    submitting: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onSubmit: (sessionId: Int, item: ExamItem) -> Unit
) {
    // 取不到窗口尺寸时按 1366 宽计算侧栏
    val windowSize = LocalWindowSize.current
    val panelWidth = LayoutMetrics.forWidth(windowSize?.width ?: 1366).list.dp

    Box(Modifier.fillMaxSize().background(ColorPalette.paper)) {
        // TRAILING puts the progress panel after the question content, and panelWidth sets its
        // width.
        NavScaffold(
            panelWidth,
            PanePosition.TRAILING,
            list = {
                ProgressFooter(
                    index = index,
                    total = total,
                    rightCount = rightCount,
                    doneCount = doneCount,
                    state = state,
                    answer = answer,
                    submitting = submitting,
                    onNext = onNext,
                    onSubmit = onSubmit
                )
            },
            detail = {
                QuestionBody(
                    index = index,
                    total = total,
                    state = state,
                    answer = answer,
                    onAnswerChange = onAnswerChange,
                    onBack = onBack
                )
            }
        )
    }
}

/**
 * Shows a fixed top bar over a scrollable body whose content is chosen by the RedoState variant;
 * index is zero-based and is shown one-based.
 */
@Composable
fun QuestionBody(
    index: Int,
    total: Int,
    state: RedoState,
    answer: Any?,
    onAnswerChange: (Any?) -> Unit,
    onBack: () -> Unit
) {
    val scale = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxSize().background(ColorPalette.paper)
    ) {
        Box(Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scale.dp(72))
                    .background(ColorPalette.surface)
                    .padding(horizontal = scale.dp(32)),
                horizontalArrangement = Arrangement.spacedBy(scale.dp(14)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow glyph is the only click target in the top bar, and it forwards
                // straight to onBack.
                Text(
                    "‹",
                    modifier = Modifier.clickable(onClick = onBack),
                    color = Color(0xFF3A352D),
                    fontSize = scale.sp(22)
                )

                Text(
                    text = "错题重做",
                    color = ColorPalette.ink,
                    fontSize = scale.sp(20),
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily
                )
                // Adds one to the zero-based index for display; for example, index 0 with total 5
                // reads "本轮 5 题 · 第 1 题".
                val s = "本轮 " + total + " 题 · 第 " + (index + 1) + " 题"

                Text(
                    text = s,
                    color = ColorPalette.textWeak,
                    fontSize = scale.sp(12.5)
                )
                // The weighted spacer takes the leftover width, so the back arrow, title and
                // counter stay packed at the start of the bar.
                Spacer(Modifier.weight(1f))
            }
            // 顶栏底部分隔线
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFECDCC8))
            )
        }
        // weight(1f) gives this column the height left under the 72-unit bar, and verticalScroll
        // lets long stems and feedback scroll while the bar stays in place.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
        ) {
            // Answering and Graded both render QuestionHeader with the caller's answer; only
            // Graded sets readOnly and adds the FeedbackSection under it.
            when (state) {
                is RedoState.Loading -> Box(
                    modifier = Modifier.fillMaxWidth().padding(top = scale.dp(60)),
                    contentAlignment = Alignment.TopCenter
                ) {
                    CircularProgressIndicator(color = ColorPalette.primary)
                }
                is RedoState.Failed -> ErrorMessage(state.message)
                is RedoState.Answering -> QuestionHeader(
                    number = index + 1,
                    question = state.item,
                    answer = answer,
                    readOnly = false,
                    onAnswerChange = onAnswerChange,
                    modifier = Modifier.padding(horizontal = scale.dp(96)).padding(top = scale.dp(34))
                )
                is RedoState.Answered -> Column(
                    modifier = Modifier.padding(horizontal = scale.dp(96)).padding(top = scale.dp(34)),
                    verticalArrangement = Arrangement.spacedBy(scale.dp(22))
                ) {
                    QuestionHeader(
                        number = index + 1,
                        question = state.item,
                        answer = answer,
                        readOnly = true,
                        onAnswerChange = remember { { _: Any? -> } }
                    )    // 只读:显示结果态
                    FeedbackSection(state.result)
                }
            }
        }
    }
}

/**
 * Side panel showing progress through the round, right and still-to-review counters, and action
 * buttons that depend on RedoState, with a fixed footnote at the bottom.
 */
@Composable
fun ProgressFooter(
    index: Int,
    total: Int,
    rightCount: Int,
    doneCount: Int,
    state: RedoState,
    answer: Any?,
    submitting: Boolean,
    onNext: () -> Unit,
    onSubmit: (sessionId: Int, item: ExamItem) -> Unit
) {
    val scale = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxSize().background(ColorPalette.surface).padding(scale.dp(22))
    ) {

        Text(
            text = "本轮进度",
            color = ColorPalette.ink,
            fontSize = scale.sp(16),
            fontWeight = FontWeight.SemiBold,
            fontFamily = TitleFontFamily
        )
        // Counts the current question as reached: index 2 of total 4 gives 3/4 = 0.75. A total of
        // 0 or less yields 0 and avoids dividing by zero, and coerceIn keeps an index past the
        // total at a full bar.
        val progress = if (total <= 0) 0f else ((index + 1).toFloat() / total).coerceIn(0f, 1f)
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = scale.dp(14))
                .height(scale.dp(6))
                .clip(RoundedCornerShape(scale.dp(3)))
                .background(Color(0xFFEDE6D7))
        ) {
            // The fill is drawn only when there is some progress, so with none the grey track
            // shows alone.
            if (progress > 0f) {
                Box(
                    Modifier
                        .fillMaxWidth(progress)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(scale.dp(3)))
                        .background(ColorPalette.primary)
                )
            }
        }
        Text(
            "${index + 1}/$total",
            modifier = Modifier.padding(top = scale.dp(6)),
            color = ColorPalette.textWeak,
            fontSize = scale.sp(12)
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = scale.dp(20)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(14))
        ) {
            IndexBadge(
                modifier = Modifier.weight(1f),
                value = rightCount,
                label = "本轮答对",
                color = ColorPalette.teal
            )
            // The still-to-review count is done minus right: doneCount 5 and rightCount 3 give 2.
            // coerceAtLeast(0) keeps the badge from going negative if rightCount is larger.
            IndexBadge(
                modifier = Modifier.weight(1f),
                value = (doneCount - rightCount).coerceAtLeast(0),
                label = "仍需巩固",
                color = ColorPalette.primary
            )
        }

        // The weighted spacer pushes the buttons and the footnote to the bottom of the panel.
        Spacer(Modifier.weight(1f))

        // Buttons depend on state; Loading and Failed match Unit and show none, leaving only the
        // footnote under the spacer.
        when (state) {
            is RedoState.Answering -> {
                // 提交答案(主) · 跳过(次要)
                val canSubmit = isExamAnswered(answer) && !submitting
                // Submit is enabled only when answerNonEmpty accepts the answer and no submission
                // is in flight, which blocks a second submit until submitting clears. The same
                // flag picks the gradient or the flat fill, and on click onSubmit gets the index
                // and question from the Answering state.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.dp(50))
                        .clip(RoundedCornerShape(scale.dp(25)))
                        .then(
                            if (canSubmit) {
                                Modifier.gradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                            } else {
                                Modifier.background(Color(0xFFE3D9C6))
                            }
                        )
                        .clickable(enabled = canSubmit) {
                            (state as? RedoState.Answering)?.let { onSubmit(it.sessionId, it.item) }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // While submitting the label switches to the pending text; canSubmit is false
                    // then, so the button is also disabled and greyed.
                    Text(
                        if (submitting) "提交中…" else "提交答案",
                        color = if (canSubmit) Color.White else ColorPalette.textWeak,
                        fontSize = scale.sp(15.5),
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // Skip calls onNext directly without submitting an answer, and its clickable has
                // no enabled flag, so it stays active while a submit is pending.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = scale.dp(12))
                        .height(scale.dp(46))
                        .clip(RoundedCornerShape(scale.dp(23)))
                        .border(1.dp, ColorPalette.line, RoundedCornerShape(scale.dp(23)))
                        .clickable(onClick = onNext),
                    contentAlignment = Alignment.Center
                ) { Text("跳过", color = ColorPalette.inkSoft, fontSize = scale.sp(14.5)) }
            }
            is RedoState.Answered ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.dp(50))
                        .clip(RoundedCornerShape(scale.dp(25)))
                        .gradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable(onClick = onNext),
                    contentAlignment = Alignment.Center
                ) {
                    // The last question is index total - 1: with total 5, index 4 shows the finish
                    // label. Both labels call the same onNext, so the caller decides what
                    // finishing does.
                    Text(
                        if (index < total - 1) "下一题" else "完成重做",
                        color = Color.White,
                        fontSize = scale.sp(15.5),
                        fontWeight = FontWeight.SemiBold
                    )
                }
            is RedoState.Loading, is RedoState.Failed -> Unit
        }


        // The footnote is shown in every state, below whichever buttons the state produced.
        Text(

            text="答对的题会记为已掌握,仍留在错题本里备查。",
            modifier = Modifier.padding(top = scale.dp(12)),
            fontSize = scale.sp(11.5),
            lineHeight = scale.sp(19),
            color = ColorPalette.textWeak,
        )
    }
}

/**
 * Stacks the question number and type label, the stem, and the answer input; number is expected to
 * be one-based already.
 */
@Composable fun QuestionHeader(
    number: Int, question: ExamItem, answer: Any?,
    readOnly: Boolean,
    onAnswerChange: (Any?) -> Unit,
    modifier: Modifier = Modifier
) {
    val scale = rememberDesignScale()
    Column(modifier.fillMaxWidth()) {
        Text(
            "第 $number 题 · ${typeLabel(question.question.type)}",
            color = ColorPalette.textWeak,
            fontSize = scale.sp(11),
            letterSpacing = scale.sp(1.76)
        )
        Text(
            question.question.stem,
            modifier = Modifier.padding(top = scale.dp(16)),
            color = ColorPalette.ink,
            fontSize = scale.sp(21),
            fontWeight = FontWeight.SemiBold,
            fontFamily = TitleFontFamily,
            lineHeight = scale.sp(33)
        )
        // AnswerInput does the actual input; this header only passes through answer, readOnly and
        // onAnswerChange, so the caller keeps ownership of the answer value.
        renderQuestionBody(
            question,
            answer,
            readOnly,
            64,
            12,
            120,
            Modifier.padding(top = scale.dp(24)).fillMaxWidth(),
            onAnswerChange
        )
    }
}

/**
 * A counter tile with a large number over a small label. The caller's modifier comes first in the
 * chain, so a weight from the row applies before the clip and background.
 */
@Composable fun IndexBadge(
    modifier: Modifier,
    value: Int,
    label: String,
    color: Color
) {
    val scale = rememberDesignScale()
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(scale.dp(12)))
            .background(ColorPalette.paper)
            .padding(vertical = scale.dp(14)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            value.toString(),
            color = color,
            fontSize = scale.sp(22),
            fontWeight = FontWeight.Bold,
            fontFamily = TitleFontFamily
        )
        Spacer(Modifier.height(scale.dp(5)))
        Text(label, color = ColorPalette.textWeak, fontSize = scale.sp(11.5))
    }
}

/**
 * Shows the grading outcome for a submitted answer. A null result shows only a pending note, and
 * no answers or analysis.
 */
@Composable fun FeedbackSection(result: ExamResultItem?) {
    val scale = rememberDesignScale()
    // Only the verdict "right" counts as correct; a null result compares null with "right" and
    // gives false, so the pending note uses the primary colour.
    val correct = result?.verdict == "right"
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = scale.dp(30)),
        verticalArrangement = Arrangement.spacedBy(scale.dp(16))
    ) {
        // The null case is checked first so the later branches can read result.verdict.
        // "partRight" gets its own text but keeps the non-correct colour, as does any other
        // verdict.
        val text = when {
            result == null -> "已提交 · 判分结果稍后可在错题本查看"
            correct -> "答对了 · 已从错题本移除"
            result.verdict == "partRight" -> "答对了一部分"
            else -> "答错了 · 再看一遍解析"
        }
        Text(
            text,
            color = if (correct) Color(0xFF2F5C4E) else ColorPalette.primary,
            fontSize = scale.sp(16),
            fontWeight = FontWeight.SemiBold,
            fontFamily = TitleFontFamily
        )
        if (result != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(scale.dp(18))) {
                // Both answers are formatted by AnswerFormatter using result.questionType, so the
                // same stored value can display differently for each question type.
                LabeledAnswer(
                    modifier = Modifier.weight(1f),
                    label = "我的答案",
                    value = formatAnswer(result.userAnswer, result.questionType),
                    borderColor = Color(0xFFE3CFC0),
                    backgroundColor = Color(0xFFFDF1EF),
                    labelColor = ColorPalette.primary
                )
                LabeledAnswer(
                    modifier = Modifier.weight(1f),
                    label = "正确答案",
                    value = formatAnswer(result.correctAnswer, result.questionType),
                    borderColor = Color(0xFFCFE0D6),
                    backgroundColor = Color(0xFFF3F8F4),
                    labelColor = Color(0xFF3C6E5E)
                )
            }
            // The analysis card is left out when analysis is empty or only whitespace.
            if (!result.analysis.isBlank()) Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.dp(14)))
                    .background(ColorPalette.surface)
                    .border(1.dp, Color(0xFFECDCC8), RoundedCornerShape(scale.dp(14)))
                    .padding(scale.dp(16))
            ) {
                Text("解析", color = ColorPalette.textWeak, fontSize = scale.sp(12))
                Spacer(modifier = Modifier.height(scale.dp(8)))
                Text(
                    result.analysis,
                    color = ColorPalette.textSecondary,
                    fontSize = scale.sp(13.5),
                    lineHeight = scale.sp(22)
                )
            }
        }
    }
}

/**
 * Centred failure view: a fixed heading over the message carried by RedoState.Failed.
 */
@Composable fun ErrorMessage(message: String) {
    val scale = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = scale.dp(60)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "这一题打不开",
            color = ColorPalette.ink,
            fontSize = scale.sp(16),
            fontWeight = FontWeight.SemiBold,
            fontFamily = TitleFontFamily
        )
        Spacer(modifier = Modifier.height(scale.dp(10)))
        Text(
            message,
            color = ColorPalette.textSecondary,
            fontSize = scale.sp(12.5),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * An answer box with a coloured label over the value. The caller's modifier comes first so a row
 * weight sizes it, and a blank value is shown as a dash.
 */
@Composable fun LabeledAnswer(
    modifier: Modifier,
    label: String, value: String,
    borderColor: Color, backgroundColor: Color, labelColor: Color
) {
    val scale = rememberDesignScale()
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(scale.dp(14)))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(scale.dp(14)))
            .padding(scale.dp(16)),
        verticalArrangement = Arrangement.spacedBy(scale.dp(8))
    ) {
        Text(label, color = labelColor, fontSize = scale.sp(12), fontWeight = FontWeight.SemiBold)
        // 空答案显示破折号
        Text(
            if (value.isBlank()) "—" else value,
            color = ColorPalette.ink,
            fontSize = scale.sp(14.5)
        )
    }
}
