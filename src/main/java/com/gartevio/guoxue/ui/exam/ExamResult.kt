/*
 * The graded view of a submitted exam, quiz or homework, read from the server's result payload:
 * score against the paper's total and pass line, the pass or review status, the teacher's remark,
 * then each question with the user's answer, the correct answer and its analysis. formatAnswer
 * turns a stored answer (option keys, a judge Boolean or essay text) into display text.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamResultItem
import com.gartevio.guoxue.data.ExamResultPayload
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 交卷结果：得分、是否及格（或待批阅）、老师评语与逐题对照；[onRetry] 非空时可重新作答。 */
@Composable
fun ExamResultView(
    payload: ExamResultPayload,
    title: String,
    isQuiz: Boolean = false,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The list holds a header item, then one card per question, then a retry button only when
    // onRetry is given; contentPadding and the 14 dp spacing apply to all of them.
    LazyColumn(
        modifier = modifier.background(ColorPalette.surface),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        item {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                // A blank paper title falls back to the title passed in by the caller.
                Text(payload.paper.title.ifBlank { title }, color = ColorPalette.ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(
                    "${scoreLabel(payload.score)} 分",
                    modifier = Modifier.padding(top = 10.dp),
                    color = ColorPalette.primary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The full-score and pass line appears only when the paper has a positive total,
                // e.g. 100 and 60 give "满分 100 · 60 分及格"; a total of 0 hides it.
                if (payload.paper.total_score > 0) {
                    Text("满分 ${scoreLabel(payload.paper.total_score)} · ${scoreLabel(payload.paper.pass_score)} 分及格", color = ColorPalette.textSecondary, fontSize = 12.sp)
                }
                Text(resultStatusText(payload), modifier = Modifier.padding(top = 8.dp), color = ColorPalette.ink, fontSize = 14.sp)
                // The remark line is left out when teacher_say is empty or whitespace.
                if (payload.teacher_say.isNotBlank()) {
                    Text("老师评语：${payload.teacher_say}", modifier = Modifier.padding(top = 8.dp), color = ColorPalette.textSecondary, fontSize = 13.sp)
                }
            }
        }
        // Question numbers start at 1. Analysis always shows for a quiz; for anything else it
        // shows only when the payload status is not "doing".
        itemsIndexed(payload.items) { i, item -> ResultItemCard(i + 1, item, showAnalysis = isQuiz || payload.status != "doing") }
        if (onRetry != null) {
            item {
                Text(
                    "重新作答",
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(ColorPalette.fillLight)
                        .clickable(onClick = onRetry).padding(vertical = 12.dp),
                    color = ColorPalette.ink,
                    fontSize = 14.sp,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
            }
        }
    }
}

@Composable
private fun ResultItemCard(number: Int, item: ExamResultItem, showAnalysis: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ColorPalette.fillLight).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // verdictText shows an unknown status code as it stands. verdictColor makes "right" green,
        // "wrong" the primary colour and every other status the secondary text colour.
        Text("第 $number 题 · ${typeLabel(item.type)} · ${verdictText(item.status)}", color = verdictColor(item.status), fontSize = 12.sp)
        Text(item.stem, color = ColorPalette.ink, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        // formatAnswer returns "" for null and an empty list, and ifBlank turns that, or a
        // whitespace-only answer, into "未作答".
        Text("我的答案：${formatAnswer(item.my_answer, item.type).ifBlank { "未作答" }}", color = ColorPalette.textSecondary, fontSize = 13.sp)
        val correct = formatAnswer(item.answer, item.type)
        // The correct-answer line is dropped when the answer formats to blank.
        if (correct.isNotBlank()) Text("正确答案：$correct", color = Color(0xFF3C6E5E), fontSize = 13.sp)
        if (showAnalysis && item.analysis.isNotBlank()) Text("解析：${item.analysis}", color = ColorPalette.textSecondary, fontSize = 12.5.sp)
        if (item.teacher_say.isNotBlank()) Text("老师评语：${item.teacher_say}", color = ColorPalette.textSecondary, fontSize = 12.5.sp)
    }
}

/** 通过 / 未通过 / 待批阅。 */
fun resultStatusText(payload: ExamResultPayload): String = when {
    // The branch order matters: "reviewing" is checked before pass, so a paper still awaiting
    // marking shows the pending text even if pass is already set. A pass value other than "yes" or
    // "no" falls through to "已提交".
    payload.status == "reviewing" -> "主观题待老师批阅"
    payload.pass == "yes" -> "恭喜，已通过"
    payload.pass == "no" -> "未通过，再接再厉"
    else -> "已提交"
}

private fun verdictText(status: String): String = when (status) {
    "right" -> "答对"
    "wrong" -> "答错"
    "partRight" -> "部分正确"
    "reviewing" -> "待批阅"
    "none" -> "未作答"
    else -> status
}

private fun verdictColor(status: String): Color = when (status) {
    "right" -> Color(0xFF3C6E5E)
    "wrong" -> ColorPalette.primary
    else -> ColorPalette.textSecondary
}

/**
 * Whole numbers print without a decimal part, e.g. 85.0 gives "85". Any other value keeps one
 * decimal in the default locale's format, e.g. 85.5 gives "85.5".
 */
private fun scoreLabel(value: Double): String = if (value % 1.0 == 0.0) value.toInt().toString() else "%.1f".format(value)

/**
 * 作答转展示文字：判断题 true/false（或 T/F）显示「正确 / 错误」，多选按键名以「、」相连，问答原样；空答案为空串。
 */
fun formatAnswer(answer: Any?, type: String): String = when (answer) {
    // The Boolean case is tested before the type, so a Boolean answer reads 正确 or 错误 for any
    // question type. Lists drop null elements and format each remaining one with the same type,
    // e.g. ["A", "C"] gives "A、C".
    null -> ""
    is Boolean -> if (answer) "正确" else "错误"
    is List<*> -> answer.filterNotNull().joinToString("、") { formatAnswer(it, type) }
    else -> {
        val text = answer.toString().trim()
        // The text is trimmed first. Only the "judge" type maps the exact strings "T", "true", "F"
        // and "false", and the match is case-sensitive, so "True" passes through unchanged.
        if (type == "judge") when (text) { "T", "true" -> "正确"; "F", "false" -> "错误"; else -> text } else text
    }
}
