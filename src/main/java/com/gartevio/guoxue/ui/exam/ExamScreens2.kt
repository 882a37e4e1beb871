/*
 * Renders an exam session as a split layout, with a scrolling question page in the main area and
 * an answer sheet in a trailing side pane. ExamScreens2 feeds both panes the same currentIndex,
 * answers map and flagged set. Answers and flags are keyed by each question's question id, not by
 * its list position. The question page writes picks straight into the SnapshotStateMap, so both
 * panes recompose from one source. Index changes, flag toggles, submit and exit go back out
 * through callbacks. renderQuestionBody stores a String key for single choice, a list of String
 * keys for multiple choice, a Boolean for judge and free text for essay, and statusOf turns the
 * shared state into each badge's colour and the legend counts.
 */
package com.gartevio.guoxue.ui.exam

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ExamPaperMeta
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.PanePosition
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalWindowSize
import com.gartevio.guoxue.ui.theme.gxDimens
import com.gartevio.guoxue.ui.theme.titleFontFamily

/**
 * 考试界面。
 *
 *  - [renderQuestionPage]：作答页 —— 顶栏 / 题干与作答区 / 底部操作条（上一题、下一题·交卷、标记待定）；
 *  - [renderAnswerSheet]：答题卡 —— 每行 6 个题号格 + 已答/待定/未答统计 + 交卷按钮。
 * [renderQuestionBody] / [renderOptionItem] 渲染题干（单选 / 多选 / 判断 / 问答），未知题型显示占位文字。
 */
@Composable
private fun renderAnswerSheet(
  items: List<ExamItem>,
  currentIndex: Int,
  answers: SnapshotStateMap<Int, Any?>,
  flagged: Set<Int>,
  title: String,
  onIndexChange: (Int) -> Unit,
  onSubmit: () -> Unit,
) {
  val D = gxDimens()
  // 每行 6 格，末行不足的用空位补齐。
  val cols = 6
  // Groups the question indices into rows of six; with 14 questions this gives [0..5], [6..11] and
  // [12, 13], and the short last row is padded further down.
  val chunked = items.indices.chunked(cols)
  val labelPrefix = "已答"

  // The outer column gives all spare height to the scrolling upper part, so the divider, note and
  // submit button stay pinned at the bottom however many rows the grid has.
  Column(Modifier.fillMaxSize().background(ColorPalette.surface).padding(D.dp(22))) {
    Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
      Text(
        "答题卡",
        color = ColorPalette.textPrimary,
        fontSize = D.sp(16),
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      )

      // 题号网格
      Column(
        Modifier.padding(top = D.dp(16)).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(D.dp(10)),
      ) {
        chunked.forEach { row ->
          Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(D.dp(10))) {
            row.forEach { idx ->
              val status =
                if (idx == currentIndex) AnswerStatus.CURRENT else statusOf(flagged, answers, items[idx].question.id)
              // The current index overrides every other state, so an answered or flagged question
              // still shows as CURRENT while it is open; other badges are looked up by question id
              // because answers and flagged are keyed by it.
              renderQuestionBadge(
                number = idx + 1,
                status = status,
                modifier = Modifier.weight(1f),
                onClick = { onIndexChange(idx) },
              )
            }
            // In the 14-question example the last row holds 2 badges, so 4 weighted spacers fill
            // the gap and keep those badges the same width as the badges in full rows.
            repeat(cols - row.size) { Spacer(Modifier.weight(1f)) }
          }
        }
      }

      // 统计图例：已答 / 待定 / 未答
      val statuses = items.map { statusOf(flagged, answers, it.question.id) }
      // These counts use statusOf without the CURRENT override, so the open question is counted in
      // its real state and the three numbers always add up to items.size; a flagged question that
      // also has an answer counts only as flagged.
      val answeredCount = statuses.count { it == AnswerStatus.ANSWERED }
      val flaggedCount = statuses.count { it == AnswerStatus.FLAGGED }
      val unansweredCount = statuses.count { it == AnswerStatus.UNANSWERED }
      Row(Modifier.padding(top = D.dp(16)), horizontalArrangement = Arrangement.spacedBy(D.dp(16))) {
        // The legend swatches repeat the badge colours and borders chosen in renderQuestionBadge,
        // so a colour change there must be made here too.
        renderStatLabel(Color(0xFFF4EFE4), null, "${labelPrefix} $answeredCount")
        renderStatLabel(Color(0xFFFDF3E4), Color(0xFFE2C9A6), "待定 $flaggedCount")
        renderStatLabel(Color.Transparent, Color(0xFFEDE6D7), "未答 $unansweredCount")
      }
    }
    // A 1dp rule separates the scrolling grid from the fixed footer.
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
    Text(
      "交卷后立即出分,错题自动进入错题本。",
      Modifier.padding(top = D.dp(18)),
      color = ColorPalette.textSecondary,
      fontSize = D.sp(12),
      lineHeight = D.sp(19),
    )

    // 交卷按钮（样式化）
    Box(
      Modifier
        .fillMaxWidth()
        .padding(top = D.dp(14))
        .height(D.dp(50))
        .clip(RoundedCornerShape(D.dp(25)))
        .gradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
        .clickable(onClick = onSubmit),
      contentAlignment = Alignment.Center,
    ) {
      // The label is the title parameter, which ExamScreens2 fills with subtitle, so this button
      // and the last-question button on the question page show the same text.
      Text(title, color = Color.White, fontSize = D.sp(15.5), fontWeight = FontWeight.Bold)
    }
  }
}

/**
 * Checks the flag first, so a flagged question is FLAGGED whether or not it has an answer; a seq
 * missing from the map passes null to isAnswered. It never returns CURRENT, because that state is
 * applied only by the answer sheet's caller.
 */
fun statusOf(
  flagged: Set<Int>,
  answers: SnapshotStateMap<Int, Any?>,
  seq: Int,
): AnswerStatus = when {
  flagged.contains(seq) -> AnswerStatus.FLAGGED
  isExamAnswered(answers[seq]) -> AnswerStatus.ANSWERED
  else -> AnswerStatus.UNANSWERED
}

@Composable
private fun renderQuestionBadge(
  number: Int,
  status: AnswerStatus,
  modifier: Modifier,
  onClick: () -> Unit,
) {
  val D = gxDimens()
  // Each when covers all four AnswerStatus values with no else branch, so adding a status means
  // adding a branch here.
  val bg = when (status) {
    AnswerStatus.ANSWERED -> Color(0xFFF4EFE4)
    AnswerStatus.FLAGGED -> Color(0xFFFDF3E4)
    AnswerStatus.UNANSWERED -> Color.Transparent
    AnswerStatus.CURRENT -> ColorPalette.primary
  }
  val fg = when (status) {
    AnswerStatus.ANSWERED -> ColorPalette.textWeak
    AnswerStatus.FLAGGED -> Color(0xFF8A5A2E)
    AnswerStatus.UNANSWERED -> Color(0xFFC2B8A4)
    AnswerStatus.CURRENT -> Color.White
  }
  // Only flagged and unanswered badges get an outline; answered and current badges rely on their
  // fill alone.
  val border: Color? = when (status) {
    AnswerStatus.FLAGGED -> Color(0xFFE2C9A6)
    AnswerStatus.UNANSWERED -> Color(0xFFEDE6D7)
    else -> null
  }
  val shape = RoundedCornerShape(D.dp(10))
  // Clipping before background makes the fill follow the rounded shape; the border below is drawn
  // with the same shape so it lines up with the fill.
  val base = modifier.height(D.dp(40)).clip(shape).background(bg)
  Box(
    modifier = (if (border != null) base.border(1.dp, border, shape) else base).clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      "$number",
      color = fg,
      fontSize = D.sp(13),
      fontWeight = if (status == AnswerStatus.CURRENT) FontWeight.Bold else FontWeight.Medium,
    )
  }
}

@Composable
private fun renderStatLabel(
  color: Color,
  border: Color?,
  label: String,
) {
  val D = gxDimens()
  Row(
    horizontalArrangement = Arrangement.spacedBy(D.dp(6)),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The swatch modifier is a var so the border is added only when one is passed; the answered
    // swatch in the legend has none.
    var swatch = Modifier.size(D.dp(10)).clip(RoundedCornerShape(D.dp(3))).background(color)
    if (border != null) {
      swatch = swatch.border(1.dp, border, RoundedCornerShape(D.dp(3)))
    }
    Box(swatch)
    Text(label, color = ColorPalette.textSecondary, fontSize = D.sp(11.5))
  }
}

/**
 * 作答页 —— 顶栏、题干与作答区、底部操作条。
 */
@Composable
private fun renderQuestionPage(
  paper: ExamPaperMeta,
  items: List<ExamItem>,
  title: String,
  index: Int,
  answers: SnapshotStateMap<Int, Any?>,
  flagged: Set<Int>,
  subtitle: String,
  onIndexChange: (Int) -> Unit,
  onToggleFlag: (Int) -> Unit,
  onSubmit: () -> Unit,
  onExit: () -> Unit,
) {
  val D = gxDimens()
  // A blank or whitespace-only paper title falls back to the caller's title.
  val paperName = paper.title.ifBlank { title }

  Column(Modifier.fillMaxSize().background(ColorPalette.bgPrimary)) {
    // 顶栏
    Box(Modifier.fillMaxWidth()) {
      Row(
        Modifier
          .fillMaxWidth()
          .height(D.dp(72))
          .background(ColorPalette.surface)
          .padding(horizontal = D.dp(32)),
        horizontalArrangement = Arrangement.spacedBy(D.dp(14)),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text("‹", Modifier.clickable(onClick = onExit), color = Color(0xFF3A352D), fontSize = D.sp(22))
        Text(
          paperName,
          color = ColorPalette.textPrimary,
          fontSize = D.sp(20),
          fontWeight = FontWeight.Black,
          fontFamily = titleFontFamily,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
        // Scores of zero or below are left out of the header; for 20 items, totalScore 100.0 and
        // passScore 60.0 the line reads 共 20 题 · 100 分 · 60 分及格.
        val meta = mutableListOf<String>()
        if (items.isNotEmpty()) meta.add("共 ${items.size} 题")
        if (paper.totalScore > 0) meta.add("${scoreText(paper.totalScore)} 分")
        if (paper.passScore > 0) meta.add("${scoreText(paper.passScore)} 分及格")
        if (meta.isNotEmpty()) {
          Text(meta.joinToString(" · "), color = ColorPalette.textSecondary, fontSize = D.sp(12.5))
        }
        Spacer(Modifier.weight(1f))
      }
      // Drawn inside the same Box and aligned to the bottom, this line sits over the lower edge of
      // the top bar rather than adding height below it.
      Box(
        Modifier
          .align(Alignment.BottomStart)
          .fillMaxWidth()
          .height(1.dp)
          .background(Color(0xFFECDCC8)),
      )
    }

    // 题卡
    if (index in items.indices) {
      // This branch runs only for a valid index; an empty list or an out-of-range index falls
      // through to the spacer below, showing the top bar with no question and no navigation
      // buttons.
      val question = items[index]
      Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
        Column(Modifier.padding(horizontal = D.dp(96)).padding(top = D.dp(34), bottom = D.dp(24))) {
          Text(
            "第 ${index + 1} 题 / ${items.size} · ${typeLabel(question.question.type)}",
            color = ColorPalette.textSecondary,
            fontSize = D.sp(12.5),
          )
          Text(
            question.question.text,
            Modifier.padding(top = D.dp(16)),
            color = ColorPalette.textPrimary,
            fontSize = D.sp(22),
            fontWeight = FontWeight.Bold,
            fontFamily = titleFontFamily,
            lineHeight = D.sp(38.5),
          )
          // The answer is read and written under the question id, and writing into the shared map is
          // what updates the badge and the counts in the answer sheet.
          renderQuestionBody(
            item = question,
            answer = answers[question.question.id],
            modifier = Modifier.padding(top = D.dp(26)).fillMaxWidth(),
            onAnswer = { pick -> answers[question.question.id] = pick },
          )
        }
      }

      // 底部：上一题 / 下一题·交卷 / 标记待定
      val seq = question.question.id
      Row(
        Modifier
          .fillMaxWidth()
          .padding(horizontal = D.dp(96))
          .padding(bottom = D.dp(30)),
        horizontalArrangement = Arrangement.spacedBy(D.dp(16)),
      ) {
        // 上一题
        renderNavButton(
          text = "上一题",
          filled = false,
          enabled = index > 0,
          onClick = { onIndexChange(index - 1) },
        )
        // 下一题 / 交卷
        if (index >= items.size - 1) {
          // On the last question the primary button submits the paper and takes its label from
          // subtitle instead of moving forward.
          renderNavButton(
            text = subtitle,
            filled = true,
            enabled = true,
            onClick = onSubmit,
          )
        } else {
          // The lambda repeats the bound check, so onIndexChange is never asked for an index past
          // the end.
          renderNavButton(
            text = "下一题",
            filled = true,
            enabled = true,
            onClick = { if (index < items.size - 1) onIndexChange(index + 1) },
          )
        }
        // 标记待定
        val isFlagged = flagged.contains(seq)
        // The flag is toggled by seq, the same key statusOf reads, and the label shows the action
        // that the next tap will perform.
        renderNavButton(
          text = if (isFlagged) "取消待定" else "标记待定",
          filled = false,
          enabled = true,
          muted = true,
          onClick = { onToggleFlag(seq) },
        )
        // The trailing spacer takes up the leftover width, keeping all three buttons packed at the
        // start of the row.
        Spacer(Modifier.weight(1f))
      }
    } else {
      Spacer(Modifier.weight(1f))
    }
  }
}

@Composable
private fun renderOptionItem(
  letter: String,
  text: String,
  selected: Boolean,
  readOnly: Boolean,
  size: Dp,
  onClick: () -> Unit,
) {
  val D = gxDimens()
  val shape = RoundedCornerShape(D.dp(14))
  // The size parameter is used only as the row height; width always fills the parent.
  Row(
    Modifier
      .fillMaxWidth()
      .height(size)
      .clip(shape)
      .background(if (selected) Color(0xFFFDF1EF) else ColorPalette.surface)
      .border(
        if (selected) 1.5.dp else 1.dp,
        if (selected) ColorPalette.primary else Color(0xFFECDCC8),
        shape,
      )
      .clickable(enabled = !readOnly, onClick = onClick)
      .padding(horizontal = D.dp(22)),
    horizontalArrangement = Arrangement.spacedBy(D.dp(16)),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      Modifier
        .size(D.dp(32))
        .clip(CircleShape)
        .background(if (selected) ColorPalette.primary else Color.Transparent)
        .border(1.5.dp, if (selected) ColorPalette.primary else Color(0xFFDED5C3), CircleShape),
      contentAlignment = Alignment.Center,
    ) {
      Text(letter, color = if (selected) Color.White else ColorPalette.textWeak, fontSize = D.sp(14))
    }
    Text(
      text,
      Modifier.weight(1f),
      color = if (selected) ColorPalette.textPrimary else Color(0xFF3A352D),
      fontSize = D.sp(15.5),
      fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
  }
}

/**
 * Public so it can be reused elsewhere with readOnly, where option rows stop responding to taps
 * and the essay field ignores edits. Sizes are plain numbers passed through D.dp. The caller must
 * store whatever onAnswer delivers, because the selected state is read back from the answer
 * parameter.
 */
@Composable
fun renderQuestionBody(
  item: ExamItem,
  answer: Any?,
  readOnly: Boolean = false,
  optionHeight: Number = 66,
  optionSpacing: Number = 14,
  essayMinHeight: Number = 160,
  modifier: Modifier,
  onAnswer: (Any) -> Unit,
) {
  val D = gxDimens()
  // Matching is on the exact type string; any other value falls through to the placeholder text.
  when (item.question.type) {
    "single" -> {
      Column(modifier, verticalArrangement = Arrangement.spacedBy(D.dp(optionSpacing))) {
        item.question.options.forEach { opt ->
          renderOptionItem(
            letter = opt.key,
            text = opt.text,
            selected = answer == opt.key,
            readOnly = readOnly,
            size = D.dp(optionHeight),
            onClick = {
              onAnswer(opt.key)
            },
          )
        }
      }
    }
    "multiple" -> {
      // Any stored value that is not a list counts as no selection, and non-String elements are
      // dropped. For example, with [A, C] stored, tapping C sends [A] and tapping B sends [A, C,
      // B], so the order is the order of taps, not option order.
      val selected = (answer as? List<*>)?.filterIsInstance<String>() ?: emptyList()
      Column(modifier, verticalArrangement = Arrangement.spacedBy(D.dp(optionSpacing))) {
        item.question.options.forEach { opt ->
          val contains = selected.contains(opt.key)
          renderOptionItem(
            letter = opt.key,
            text = opt.text,
            selected = contains,
            readOnly = readOnly,
            size = D.dp(optionHeight),
            onClick = {
              onAnswer(if (contains) selected - opt.key else selected + opt.key)
            },
          )
        }
      }
    }
    "judge" -> {
      // Judge answers are stored as Booleans and compared with ==, so only a stored true or false
      // value shows as selected.
      val options = listOf(true to "正确", false to "错误")
      Column(modifier, verticalArrangement = Arrangement.spacedBy(D.dp(optionSpacing))) {
        options.forEach { (value, label) ->
          renderOptionItem(
            letter = if (value) "对" else "错",
            text = label,
            selected = answer == value,
            readOnly = readOnly,
            size = D.dp(optionHeight),
            onClick = {
              onAnswer(value)
            },
          )
        }
      }
    }
    "essay" -> {
      // A missing or non-String answer shows as an empty field with the placeholder.
      val text = (answer as? String).orEmpty()
      renderEssayField(
        text = text,
        minHeight = D.dp(essayMinHeight),
        readOnly = readOnly,
        modifier = modifier,
        onValueChange = { onAnswer(it) },
      )
    }
    else -> {
      Text(
        "暂不支持的题型「${item.question.type}」",
        modifier,
        color = ColorPalette.textWeak,
        fontSize = D.sp(13),
      )
    }
  }
}

@Composable
private fun renderEssayField(
  text: String,
  minHeight: Dp,
  readOnly: Boolean,
  modifier: Modifier,
  onValueChange: (String) -> Unit,
) {
  val D = gxDimens()
  // Edits are dropped both by the readOnly flag and by the guarded callback, so nothing reaches
  // onValueChange in read-only mode.
  OutlinedTextField(
    value = text,
    onValueChange = { if (!readOnly) onValueChange(it) },
    modifier = modifier.fillMaxWidth().heightIn(min = minHeight),
    readOnly = readOnly,
    placeholder = { Text("请输入答案", color = ColorPalette.textSecondary, fontSize = D.sp(14)) },
    colors = OutlinedTextFieldDefaults.colors(
      focusedBorderColor = ColorPalette.primary,
      unfocusedBorderColor = ColorPalette.border,
    ),
  )
}

@Composable
fun ExamScreens2(
  paper: ExamPaperMeta,
  items: List<ExamItem>,
  title: String,
  subtitle: String,
  currentIndex: Int,
  onIndexChange: (Int) -> Unit,
  answers: SnapshotStateMap<Int, Any?>,
  flagged: Set<Int>,
  onToggleFlag: (Int) -> Unit,
  onSubmit: () -> Unit,
  onExit: () -> Unit,
) {
  val windowSize = LocalWindowSize.current
  // When LocalWindowSize provides no value, the pane width is computed as if the window were 1366
  // wide.
  val paneWidth = LayoutMetrics.forWidth(windowSize?.width ?: 1366).list.dp
  Box(Modifier.fillMaxSize().background(ColorPalette.bgPrimary)) {
    // 答题卡作为尾侧面板，作答页为主体。
    NavScaffold(
      paneWidth,
      PanePosition.TRAILING,
      list = {
        renderAnswerSheet(
          items = items,
          currentIndex = currentIndex,
          answers = answers,
          flagged = flagged,
          title = subtitle,
          onIndexChange = onIndexChange,
          onSubmit = onSubmit,
        )
      },
      detail = {
        renderQuestionPage(
          paper = paper,
          items = items,
          title = title,
          index = currentIndex,
          answers = answers,
          flagged = flagged,
          subtitle = subtitle,
          onIndexChange = onIndexChange,
          onToggleFlag = onToggleFlag,
          onSubmit = onSubmit,
          onExit = onExit,
        )
      },
    )
  }
}

@Composable
private fun renderNavButton(
  text: String,
  filled: Boolean,
  enabled: Boolean,
  muted: Boolean = false,
  onClick: () -> Unit,
) {
  val D = gxDimens()
  val shape = RoundedCornerShape(D.dp(25))
  // Only outlined muted buttons, such as the flag button, use the narrower 26 padding and the 14.5
  // font; filled buttons are styled the same whatever muted is.
  val horizontalPadding = D.dp(if (!filled && muted) 26 else 34)
  val label: @Composable () -> Unit = {
    val color = when {
      filled -> Color.White
      muted -> ColorPalette.textSecondary
      else -> Color(0xFF5B554C)
    }
    Text(
      text,
      color = color,
      fontSize = if (!filled && muted) D.sp(14.5) else D.sp(15),
      fontWeight = if (filled) FontWeight.Bold else FontWeight.Normal,
    )
  }
  // Both branches dim a disabled button to 0.4 alpha and also switch off its click, so the
  // previous-question button on the first question looks faded and ignores taps.
  if (filled) {
    Box(
      modifier = Modifier
        .height(D.dp(50))
        .clip(shape)
        .gradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
        .alpha(if (enabled) 1.0f else 0.4f)
        .clickable(enabled = enabled, onClick = onClick)
        .padding(horizontal = horizontalPadding),
      contentAlignment = Alignment.Center,
    ) {
      label()
    }
  } else {
    Box(
      modifier = Modifier
        .height(D.dp(50))
        .clip(shape)
        .border(1.dp, Color(if (muted) 0xFFE6DDCC else 0xFFDED5C3), shape)
        .alpha(if (enabled) 1.0f else 0.4f)
        .clickable(enabled = enabled, onClick = onClick)
        .padding(horizontal = horizontalPadding),
      contentAlignment = Alignment.Center,
    ) {
      label()
    }
  }
}

/**
 * Unknown type strings are shown as they are, matching the placeholder used in renderQuestionBody.
 */
fun typeLabel(type: String): String = when (type) {
  "single" -> "单选"
  "multiple" -> "多选"
  "judge" -> "判断"
  "essay" -> "问答"
  else -> type
}

/**
 * Whole values drop the decimal part and other values keep one decimal place: 100.0 gives 100 and
 * 62.5 gives 62.5. String.format uses the default locale, so the decimal separator follows the
 * device settings.
 */
private fun scoreText(value: Double): String =
  if (value % 1.0 == 0.0) value.toInt().toString() else String.format("%.1f", value)
