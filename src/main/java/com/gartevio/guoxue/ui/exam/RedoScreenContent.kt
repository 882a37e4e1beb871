/*
 * Runs a one-question-at-a-time redo of the user's wrong answers. RedoScreen keeps the index, the
 * answered and correct counts, the current RedoState, the draft answer and a submitting flag, all
 * reset when the id list changes. A LaunchedEffect keyed on the index loads that single question
 * through ExamRepo.loadExam and moves the state from Loading to Answering or Failed. Submitting
 * through ExamRepo.submitAnswer moves the state to Answered, and advance steps the index until it
 * passes the end and the summary shows. The smaller composables draw the summary, message cards,
 * options, question body and result card, and split layouts hand the same state to
 * ExamScreen.
 */
package com.gartevio.guoxue.ui.exam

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamLoadRequest
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.ExamResultItem
import com.gartevio.guoxue.data.ExamSession
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import kotlinx.coroutines.launch

/** 本轮重做小结：总题数、作答数、答对数与跳过数 */
@Composable
fun RedoSummary(scale: DensityScale, correct: Int, answered: Int, total: Int, onBack: () -> Unit, ) {
  Column(modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(34)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
    Text(text = "本轮重做完成", color = ColorPalette.textPrimary, fontSize = scale.sp(17), fontWeight = FontWeight.Bold, fontFamily = TitleFontFamily)
    Spacer(Modifier.height(scale.dp(12)))
    // The skip count is derived as total minus answered, and the longer form appears only when
    // something was skipped. For example, total 5, answered 3 and correct 2 gives "共 5 题 · 作答 3 题
    // · 答对 2 题 · 跳过 2 题", while 5 of 5 answered gives just the total and correct counts.
    val counts = if (answered < total) "共 $total 题 · 作答 $answered 题 · 答对 $correct 题 · 跳过 ${total - answered} 题" else "共 $total 题 · 答对 $correct 题"
    Text(text = counts + "\n答对的题会记为已掌握,仍留在错题本里备查", color = ColorPalette.textSecondary, fontSize = scale.sp(12.5), textAlign = TextAlign.Center, lineHeight = scale.sp(23))
    Spacer(Modifier.height(scale.dp(20)))
    // The only action on this card is onBack, which RedoScreen wires to nav.pop.
    Box(modifier = Modifier.height(scale.dp(40)).clip(RoundedCornerShape(scale.dp(20))).angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)).clickable(onClick = onBack).padding(horizontal = scale.dp(22)), contentAlignment = Alignment.Center) {
      Text(text = "回错题本", color = Color.White, fontSize = scale.sp(13.5), fontWeight = FontWeight.SemiBold)
    }
  }
}

/** 提示卡片：标题、说明，可带一个次要按钮，主按钮回错题本 */
@Composable
fun RedoMessage(scale: DensityScale, title: String, message: String, onBack: () -> Unit, secondaryLabel: String? = null, onSecondary: () -> Unit = {}, ) {
  Column(modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(34)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
    Text(text = title, color = ColorPalette.textPrimary, fontSize = scale.sp(16), fontWeight = FontWeight.Bold, fontFamily = TitleFontFamily)
    Spacer(Modifier.height(scale.dp(10)))
    Text(text = message, color = ColorPalette.textSecondary, fontSize = scale.sp(12.5), textAlign = TextAlign.Center, lineHeight = scale.sp(22))
    Spacer(Modifier.height(scale.dp(18)))
    Row(horizontalArrangement = Arrangement.spacedBy(scale.dp(10)), verticalAlignment = Alignment.Top) {
      // The outlined secondary button is drawn only when a label is given, so callers that pass
      // null get the primary button alone and the default no-op onSecondary is never reachable.
      if (secondaryLabel != null) {
        Box(modifier = Modifier.height(scale.dp(38)).clip(RoundedCornerShape(scale.dp(19))).border(width = 1.dp, color = Color(0xFFD9C3BA), shape = RoundedCornerShape(scale.dp(19))).clickable(onClick = onSecondary).padding(horizontal = scale.dp(18)), contentAlignment = Alignment.Center) {
          Text(text = secondaryLabel, color = ColorPalette.accent, fontSize = scale.sp(13))
        }
      }
      Box(modifier = Modifier.height(scale.dp(38)).clip(RoundedCornerShape(scale.dp(19))).angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)).clickable(onClick = onBack).padding(horizontal = scale.dp(20)), contentAlignment = Alignment.Center) {
        Text(text = "回错题本", color = Color.White, fontSize = scale.sp(13), fontWeight = FontWeight.SemiBold)
      }
    }
  }
}

/** 一个选项：左侧圆形标号，右侧选项文字；选中时描边加粗 */
@Composable
fun RedoOption(scale: DensityScale, label: String, text: String, selected: Boolean, locked: Boolean, onClick: () -> Unit, ) {
  val shape = RoundedCornerShape(scale.dp(11))
  // locked disables only the click; the selected background, thicker accent border and bold text
  // stay, so an answered question still shows what was picked.
  Row(modifier = Modifier.fillMaxWidth().clip(shape).background(if (selected) Color(0xFFFDF1EF) else Color.Transparent).border(width = if (selected) 1.5.dp else 1.dp, color = if (selected) ColorPalette.accent else ColorPalette.border, shape = shape).clickable(enabled = !locked, onClick = onClick).padding(horizontal = scale.dp(13), vertical = scale.dp(12)), horizontalArrangement = Arrangement.spacedBy(scale.dp(11)), verticalAlignment = Alignment.CenterVertically) {
    // The circle is either filled with the accent when selected or left transparent with a thin
    // outline, never both.
    Box(modifier = Modifier.size(scale.dp(22)).clip(CircleShape).background(if (selected) ColorPalette.accent else Color.Transparent).then(if (!selected) Modifier.border(width = 1.dp, color = Color(0xFFD8CFBD), shape = CircleShape) else Modifier), contentAlignment = Alignment.Center) {
      Text(text = label, color = if (selected) Color.White else ColorPalette.textSecondary, fontSize = scale.sp(11.5))
    }
    Text(text = text, color = Color(if (selected) 0xFF8F2C22 else 0xFF3A352D), fontSize = scale.sp(13.5), fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
  }
}

/** 题目卡片：题号与题型、题干，按题型给出作答区 */
@Composable
fun RedoQuestion(scale: DensityScale, number: Int, item: ExamItem, answer: Any?, locked: Boolean = false, onAnswer: (Any?) -> Unit, ) {
  Column(modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(18)).clip(RoundedCornerShape(scale.dp(16))).background(ColorPalette.surface).border(width = 1.dp, color = ColorPalette.border, shape = RoundedCornerShape(scale.dp(16))).padding(scale.dp(16))) {
    // Known type codes get a Chinese label; any other code is shown as its raw string.
    val typeLabel = when (item.question.type) { "single" -> "单选"; "multiple" -> "多选"; "judge" -> "判断"; "essay" -> "问答"; else -> item.question.type }
    Text(text = "第 $number 题 · $typeLabel", color = ColorPalette.textHint, fontSize = scale.sp(11), letterSpacing = scale.sp(1.76))
    Spacer(Modifier.height(scale.dp(10)))
    Text(text = item.question.stem, color = ColorPalette.textPrimary, fontSize = scale.sp(16), fontFamily = TitleFontFamily, lineHeight = scale.sp(29.6))
    Spacer(Modifier.height(scale.dp(16)))

    // Each type stores a different answer shape that onAnswer reports back: single gives the
    // option key String, multiple gives a List of keys, judge gives a Boolean, and essay gives the
    // typed String.
    when (item.question.type) {
      "single" -> Column(verticalArrangement = Arrangement.spacedBy(scale.dp(9))) {
        for (option in item.question.options) {
          RedoOption(scale = scale, label = option.key, text = option.text, selected = (answer as? String) == option.key, locked = locked, onClick = { onAnswer(option.key) })
        }
      }
      "multiple" -> {
        // An answer that is null or not a list counts as an empty selection, and non-String
        // elements are dropped.
        val selected = (answer as? List<*>)?.filterIsInstance<String>() ?: emptyList()
        Column(verticalArrangement = Arrangement.spacedBy(scale.dp(9))) {
          for (option in item.question.options) {
            val checked = option.key in selected
            // Tapping toggles one key. With ["A","C"] selected, tapping C yields ["A"] and tapping
            // B yields ["A","C","B"], so list order follows tap order, not option order.
            RedoOption(scale = scale, label = option.key, text = option.text, selected = checked, locked = locked, onClick = { onAnswer(if (checked) selected - option.key else selected + option.key) })
          }
        }
      }
      "judge" -> Column(verticalArrangement = Arrangement.spacedBy(scale.dp(9))) {
        for ((value, label) in listOf(true to "正确", false to "错误")) {
          // The check is an equality test against true or false, so a null answer leaves both
          // options unselected.
          RedoOption(scale = scale, label = if (value) "对" else "错", text = label, selected = answer == value, locked = locked, onClick = { onAnswer(value) })
        }
      }
      "essay" -> OutlinedTextField(
        value = (answer as? String) ?: "",
        onValueChange = { if (!locked) onAnswer(it) },
        modifier = Modifier.fillMaxWidth().heightIn(min = scale.dp(120)),
        readOnly = locked,
        placeholder = { Text(text = "请输入你的作答…", color = ColorPalette.textHint, fontSize = scale.sp(13.5)) },
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = ColorPalette.accent, unfocusedBorderColor = ColorPalette.border)
      )
      else -> Text(text = "暂不支持的题型「${item.question.type}」", color = ColorPalette.textSecondary, fontSize = scale.sp(13))
    }
  }
}

/** 判分结果卡片，有解析时在下方另起一块 */
@Composable
fun RedoResult(scale: DensityScale, result: ExamResultItem?, ) {
  // Only the status "right" uses the green palette; a null result, "partRight" and every other
  // status use the red-toned one.
  val isRight = result?.status == "right"
  val borderColor = Color(if (isRight) 0xFFCFE0D4 else 0xFFEED6D1)
  val backgroundColor = Color(if (isRight) 0xFFF3F8F4 else 0xFFFDF1EF)
  val textColor = if (isRight) Color(0xFF2F5C4E) else ColorPalette.accent
  Column(modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(18)), verticalArrangement = Arrangement.spacedBy(scale.dp(12))) {
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(scale.dp(14))).background(backgroundColor).border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(scale.dp(14))).padding(horizontal = scale.dp(14), vertical = scale.dp(13))) {
      // The heading checks a null result first, then "right", then "partRight", and everything
      // else falls into the wrong-answer text.
      Text(text = when { result == null -> "已提交 · 判分结果稍后可在错题本查看"; isRight -> "答对了 · 已从错题本移除"; result.status == "partRight" -> "答对了一部分"; else -> "答错了 · 再看一遍解析" }, color = textColor, fontSize = scale.sp(14.5), fontWeight = FontWeight.Bold, fontFamily = TitleFontFamily)
      // The correct answer appears for any non-right result, including partRight, and only when
      // formatAnswer produces a non-blank string.
      if (result != null && !isRight) {
        val correct = formatAnswer(result.correctAnswer, result.questionType)
        if (correct.isNotBlank()) {
          Spacer(Modifier.height(scale.dp(8)))
          Text(text = "正确答案:$correct", color = ColorPalette.correctAnswer, fontSize = scale.sp(12.5), fontWeight = FontWeight.SemiBold)
        }
      }
    }
    val analysis = result?.analysis
    // The analysis block is added only when the result carries non-blank analysis text, so a null
    // result never shows it.
    if (!analysis.isNullOrBlank()) {
      Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(scale.dp(14))).background(Color(0xFFFAF5EA)).padding(scale.dp(13))) {
        Text(text = "解析", color = ColorPalette.textHint, fontSize = scale.sp(11))
        Spacer(Modifier.height(scale.dp(6)))
        Text(text = analysis, color = ColorPalette.textSecondary, fontSize = scale.sp(12.5), lineHeight = scale.sp(22))
      }
    }
  }
}

/** 错题重做：逐题取题 → 作答提交 → 看判分与解析 → 下一题；越过最后一题显示本轮小结 */
@Composable
fun RedoScreen(questionIds: List<Int>, nav: NavActions, ) {
  val scale = rememberDensityScale()
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  // Non-positive ids are dropped and duplicates removed, keeping first-occurrence order; for
  // example, [3, 0, 3, 7] becomes [3, 7].
  val questions = remember(questionIds) { questionIds.filter { it > 0 }.distinct() }
  // Every per-run value is keyed on questions, so a different id list restarts at the first
  // question with zeroed counts and no draft answer.
  var index by remember(questions) { mutableIntStateOf(0) }
  var correctCount by remember(questions) { mutableIntStateOf(0) }
  var answeredCount by remember(questions) { mutableIntStateOf(0) }
  var state by remember(questions) { mutableStateOf<RedoState>(RedoState.Loading) }
  var answer by remember(questions) { mutableStateOf<Any?>(null) }
  var submitting by remember(questions) { mutableStateOf(false) }
  val view = LocalView.current
  // The screen is kept awake while this composable is in composition, and the flag is cleared when
  // it leaves.
  DisposableEffect(Unit) {
    view.keepScreenOn = true
    onDispose { view.keepScreenOn = false }
  }

  // 每次只取当前这一道题
  LaunchedEffect(questions, index) {
    // An index equal to the size means the summary is showing, so nothing is loaded.
    if (index >= questions.size) return@LaunchedEffect
    state = RedoState.Loading
    // The draft answer is cleared before loading so the previous question's choice does not carry
    // into the new one.
    answer = null
    val ids = listOf(questions[index]).filter { it > 0 }.distinct()
    // Each load asks for exactly one question id, and the session it returns belongs to that
    // question alone.
    val result = if (ids.isEmpty()) ApiResult<ExamSession>(0, "没有可重做的题目") else ExamRepo.loadExam(ExamLoadRequest(ids, null))
    val item = result.data?.items?.firstOrNull()
    state = when {
      // After opening the login screen the state is still set to Failed, so coming back shows a
      // message instead of a spinner.
      result.isUnauthorized -> {
        nav.openLogin()
        RedoState.Failed("请登录后重做")
      }
      // Answering keeps the sessionId because submitAnswer needs it together with the item.
      result.isOk && item != null -> RedoState.Answering(result.data!!.sessionId, item)
      else -> RedoState.Failed(result.message.ifBlank { "这道题暂时开不了重做" })
    }
  }

  // 只有仍停在 from 这一题时才前进；最后一题之后进入小结
  fun advance(from: Int) {
    // A call whose from differs from the current index changes nothing, so the index moves at most
    // one step per matching call.
    if (from != index) return
    // With three questions the index goes 0, 1, 2 and then 3, which equals the size and switches
    // the screen to the summary.
    index = if (index < questions.lastIndex) index + 1 else questions.size
  }

  val layoutMode = LocalLayoutMode.current
  // hasQuestion is true only for a non-empty list with an in-range index; every RedoState case
  // listed counts as having a question.
  val hasQuestion = questions.isNotEmpty() && index < questions.size && when (state) {
    is RedoState.Loading, is RedoState.Answering, is RedoState.Answered, is RedoState.Failed -> true
  }
  // The split layout replaces the whole single-column body and returns early. The empty-list and
  // summary cases always fall through to the column below.
  if (layoutMode == LayoutMode.SPLIT && hasQuestion) {
    ExamScreen(index, questions.size, correctCount, answeredCount, state, answer, { answer = it }, submitting, { nav.pop() }, { advance(index) }, { sessionId: Int, item: ExamItem ->
      submitting = true
      val from = index
      scope.launch {
        val result = ExamRepo.submitAnswer(sessionId, item, answer)
        submitting = false
        when {
          result.isUnauthorized -> nav.openLogin()
          result.isOk -> {
            answeredCount++
            if (result.data?.status == "right") correctCount++
            if (from == index) state = RedoState.Answered(item = item, result = result.data)
          }
          else -> Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
        }
      }
    })
    return
  }

  Column(modifier = Modifier.fillMaxSize().background(ColorPalette.pageBackground)) {
    Box(modifier = Modifier.fillMaxWidth().background(ColorPalette.surface).statusBarsPadding()) {
      Box(modifier = Modifier.fillMaxWidth().height(scale.dp(50)).padding(horizontal = scale.dp(14)), contentAlignment = Alignment.CenterStart) {
        // The back arrow pops the screen at any stage, including mid-question.
        Text(text = "‹", modifier = Modifier.clickable(onClick = { nav.pop() }).padding(end = scale.dp(10)), color = ColorPalette.textPrimary, fontSize = scale.sp(24))
        // The title switches to the finished form once the index passes the last question.
        Text(text = if (index >= questions.size) "错题重做 · 完成" else "错题重做 ${index + 1}/${questions.size}", modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(64)), color = ColorPalette.textPrimary, fontSize = scale.sp(16), fontWeight = FontWeight.Medium, fontFamily = TitleFontFamily, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
      }
      Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(1.dp).background(ColorPalette.divider))
    }
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(18), vertical = scale.dp(12))) {
      Box(modifier = Modifier.fillMaxWidth().height(scale.dp(4)).clip(RoundedCornerShape(scale.dp(2))).background(Color(0xFFEEE4D3))) {
        // Progress is (index + 1) / size clamped to 0..1. For example, index 1 of 4 gives 0.5, and
        // on the summary the index equals the size, so (size + 1) / size is clamped to 1.
        val progress = if (questions.isEmpty()) 0f else ((index + 1).toFloat() / questions.size).coerceIn(0f, 1f)
        // The fill is skipped at zero progress, which happens only when the list is empty.
        if (progress > 0f) {
          Box(modifier = Modifier.fillMaxWidth(progress).height(scale.dp(4)).background(ColorPalette.accent))
        }
      }
    }

    // The empty list is checked before the summary, and the load state is consulted only while the
    // index is in range.
    if (questions.isEmpty()) {
      RedoMessage(scale = scale, title = "没有可重做的题目", message = "错题本里这一档目前是空的", onBack = { nav.pop() })
    } else if (index >= questions.size) {
      RedoSummary(scale = scale, correct = correctCount, answered = answeredCount, total = questions.size, onBack = { nav.pop() })
    } else {
      when (val current = state) {
        is RedoState.Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          CircularProgressIndicator(color = ColorPalette.accent)
        }
        is RedoState.Failed -> RedoMessage(scale = scale, title = "这一题打不开", message = current.message, onBack = { nav.pop() }, secondaryLabel = if (index < questions.lastIndex) "跳过这题" else null, onSecondary = { advance(index) })
        is RedoState.Answering -> Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
          RedoQuestion(scale = scale, number = index + 1, item = current.item, answer = answer, onAnswer = { answer = it })
          Row(modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(18), vertical = scale.dp(14)), horizontalArrangement = Arrangement.spacedBy(scale.dp(10)), verticalAlignment = Alignment.Top) {
            // Skipping advances without submitting, so answeredCount stays the same and the
            // summary counts this question as skipped.
            Box(modifier = Modifier.height(scale.dp(46)).clip(RoundedCornerShape(scale.dp(23))).background(ColorPalette.surface).border(width = 1.dp, color = ColorPalette.border, shape = RoundedCornerShape(scale.dp(23))).clickable(onClick = { advance(index) }).padding(horizontal = scale.dp(18)), contentAlignment = Alignment.Center) {
              Text(text = "跳过", color = ColorPalette.textMuted, fontSize = scale.sp(14))
            }
            // Submission needs isExamAnswered to accept the current draft and no request already
            // running.
            val canSubmit = isExamAnswered(answer) && !submitting
            Box(modifier = Modifier.weight(1f).height(scale.dp(46)).clip(RoundedCornerShape(scale.dp(23))).then(if (canSubmit) Modifier.angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)) else Modifier.background(Color(0xFFE3D9C6))).clickable(enabled = canSubmit, onClick = {
              submitting = true
              val from = index
              scope.launch {
                // The draft answer is read when the coroutine runs and sent with this question's
                // sessionId and item.
                val result = ExamRepo.submitAnswer(current.sessionId, current.item, answer)
                submitting = false
                when {
                  result.isUnauthorized -> nav.openLogin()
                  result.isOk -> {
                    answeredCount++
                    if (result.data?.status == "right") correctCount++
                    if (from == index) state = RedoState.Answered(item = current.item, result = result.data)
                  }
                  else -> Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                }
              }
            }), contentAlignment = Alignment.Center) {
              Text(text = if (submitting) "提交中…" else "提交答案", color = if (canSubmit) Color.White else ColorPalette.textHint, fontSize = scale.sp(15), fontWeight = FontWeight.Medium)
            }
          }
        }
        is RedoState.Answered -> Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
          // The answered question is redrawn locked with a no-op onAnswer, so the options and
          // essay text cannot change.
          RedoQuestion(scale = scale, number = index + 1, item = current.item, answer = answer, locked = true, onAnswer = {})
          RedoResult(scale = scale, result = current.result)
          Box(modifier = Modifier.fillMaxWidth().padding(horizontal = scale.dp(18), vertical = scale.dp(14))) {
            // "下一题" and "完成重做" both call advance; on the last question this moves the index to the
            // size and shows the summary.
            Box(modifier = Modifier.fillMaxWidth().height(scale.dp(46)).clip(RoundedCornerShape(scale.dp(23))).angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)).clickable(onClick = { advance(index) }), contentAlignment = Alignment.Center) {
              Text(text = if (index < questions.lastIndex) "下一题" else "完成重做", color = Color.White, fontSize = scale.sp(15), fontWeight = FontWeight.Medium)
            }
          }
        }
      }
    }
  }
}
