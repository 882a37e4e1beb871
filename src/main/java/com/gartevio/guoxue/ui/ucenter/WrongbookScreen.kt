/*
 * Shows the user's wrong-question book. WrongbookScreen loads the joined courses and the
 * wrong-question records once. It then either hands all of its state to WrongbookScreenV2 or draws
 * its own layout: tabs, a search box, a card list and a redo bar. Each record goes to the course
 * or class tab depending on whether its course membership carries a positive classroomId, and
 * search narrows that set further. QuestionCard and AnswerBlock hold no state; they draw values
 * and call lambdas passed down from WrongbookScreen, which owns the tab, query, loading flag and
 * expanded-card ids. formatWrongDate gives the card header its date label.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.RecordQuery
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.exam.formatCorrectAnswer
import com.gartevio.guoxue.ui.exam.formatMyAnswer
import com.gartevio.guoxue.ui.nav.GxNavPolicy
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode as LocalNavStyle
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.study.StudyEmptyState
import com.gartevio.guoxue.ui.study.StudyPageHeader as StudyHeader
import com.gartevio.guoxue.ui.study.StudyStatusBar as StudySystemBars
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 单个我的答案/正确答案块。 */
@Composable
fun AnswerBlock(
    theme: DensityScale,
    modifier: Modifier,
    label: String,
    value: String,
    borderColor: Color,
    backgroundColor: Color,
    labelColor: Color,
    valueColor: Color,
) {
    // Clip comes before background so the fill follows the rounded corners. The border reuses the
    // same shape, and padding is applied last so the text sits inside both.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(theme.lpFloat(9)))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(theme.lpFloat(9)))
            .padding(horizontal = theme.lpFloat(10), vertical = theme.lpFloat(7)),
    ) {
        Text(label, color = labelColor, fontSize = theme.lpSp(10))
        Spacer(modifier = Modifier.height(theme.lpFloat(4)))
        // A blank or whitespace-only value is replaced by an em dash, so an unanswered question
        // still shows a visible value line rather than an empty one.
        Text(
            if (value.isBlank()) "—" else value,
            color = valueColor,
            fontSize = theme.lpSp(12.5),
            fontWeight = FontWeight.Medium,
        )
    }
}

/** 错题卡片：点卡片展开/收起解析，「重做」进入单题重做。 */
@Composable
fun QuestionCard(
    theme: DensityScale,
    item: WrongbookItem,
    courseName: String?,
    isClassroom: Boolean,
    expanded: Boolean,
    onToggleAnalysis: () -> Unit,
    onRedo: () -> Unit,
) {
    // The whole card is one click target for toggling. A tap on a card with blank analysis still
    // flips its id in the caller's set, but nothing appears, because the analysis block also
    // requires non-blank text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(theme.lpFloat(14)))
            .background(ColorPalette.card)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(theme.lpFloat(14)))
            .clickable(onClick = onToggleAnalysis)
            .padding(theme.lpFloat(13)),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(theme.lpFloat(7)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This inner row takes weight 1f, so it only gets the width left after the trailing
            // 看解析 and 重做 texts. The action labels therefore keep their room on narrow screens.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(theme.lpFloat(7)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, fill = false) lets the source tag shrink, with its text ellipsized,
                // when the date and mastered badge need space. It never stretches wider than its
                // own text.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(theme.lpFloat(5)))
                        .background(if (isClassroom) Color(0xFFFDF3E4) else Color(0xFFFDF1EF))
                        .padding(horizontal = theme.lpFloat(7), vertical = theme.lpFloat(1))
                        .weight(1f, fill = false),
                ) {
                    // A null or blank course name falls back to the fixed label, so the tag is
                    // never empty.
                    val source = courseName?.takeIf { it.isNotBlank() } ?: "课程练习"
                    // Only four type codes are mapped. Any other code is shown as-is; for example
                    // "fill" renders as "source · fill".
                    val typeLabel = when (item.type) {
                        "single" -> "单选"
                        "essay" -> "问答"
                        "judge" -> "判断"
                        "multiple" -> "多选"
                        else -> item.type
                    }
                    Text(
                        "$source · $typeLabel",
                        color = if (isClassroom) Color(0xFF8A5A2E) else ColorPalette.primary,
                        fontSize = theme.lpSp(9.5),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // formatWrongDate returns an empty string when wrongTime is zero or negative,
                // which drops the date text entirely instead of showing a placeholder.
                val wrongDate = formatWrongDate(item.wrongTime)
                if (wrongDate.isNotEmpty()) {
                    Text(
                        wrongDate,
                        color = ColorPalette.textHint,
                        fontSize = theme.lpSp(10.5),
                        overflow = TextOverflow.Clip,
                        maxLines = 1,
                    )
                }
                if (item.mastered) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(theme.lpFloat(5)))
                            .background(Color(0xFFF3F8F4))
                            .padding(horizontal = theme.lpFloat(6), vertical = theme.lpFloat(1)),
                    ) {
                        Text("已掌握", color = ColorPalette.success, fontSize = theme.lpSp(9.5), maxLines = 1)
                    }
                }
            }
            // The analysis hint appears only when there is analysis to open, and its wording
            // follows the expanded flag passed in by the caller.
            if (item.analysis.isNotBlank()) {
                Text(
                    if (expanded) "收起" else "看解析",
                    color = ColorPalette.textHint,
                    fontSize = theme.lpSp(10.5),
                    maxLines = 1,
                )
            }
            // 重做 has its own clickable inside the card's clickable. A tap on it is taken by this
            // inner handler, so it opens redo without also toggling the analysis.
            Text(
                "重做 ›",
                modifier = Modifier
                    .clickable(onClick = onRedo)
                    .padding(start = theme.lpFloat(2)),
                color = ColorPalette.primary,
                fontSize = theme.lpSp(10.5),
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.height(theme.lpFloat(9)))
        Text(
            item.stem,
            color = ColorPalette.textPrimary,
            fontSize = theme.lpSp(14),
            fontFamily = AppTypography.serif,
            lineHeight = theme.lpSp(23.1),
        )
        Spacer(modifier = Modifier.height(theme.lpFloat(11)))
        Row(horizontalArrangement = Arrangement.spacedBy(theme.lpFloat(8))) {
            AnswerBlock(
                theme,
                Modifier.weight(1f),
                "我的答案",
                formatMyAnswer(item.myAnswer, item.options),
                Color(0xFFEED6D1),
                Color(0xFFFDF1EF),
                Color(0xFFC07A70),
                ColorPalette.primary,
            )
            AnswerBlock(
                theme,
                Modifier.weight(1f),
                "正确答案",
                formatCorrectAnswer(item.answer, item.options),
                Color(0xFFCFE0D5),
                Color(0xFFF3F8F4),
                Color(0xFF7FA38F),
                ColorPalette.success,
            )
        }
        // Both conditions are needed here. Expanding a card whose analysis is blank shows nothing
        // extra, matching the hidden hint above.
        if (expanded && item.analysis.isNotBlank()) {
            Spacer(modifier = Modifier.height(theme.lpFloat(11)))
            Text(
                item.analysis,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(theme.lpFloat(9)))
                    .background(Color(0xFFFAF5EA))
                    .padding(theme.lpFloat(10)),
                color = ColorPalette.textSecondary,
                fontSize = theme.lpSp(12),
                lineHeight = theme.lpSp(21),
            )
        }
    }
}

/**
 * 错题本：按课程 / 班级 / 题库三个 tab 过滤，支持按题干或课名搜索，底部可一键重做未掌握的题。
 */
@Composable
fun WrongbookScreen(nav: NavActions) {
    val theme = rememberDensityScale()
    // 已加入的课（用于课名映射）
    var courses by remember { mutableStateOf<List<MyCourseItem>>(emptyList(), structuralEqualityPolicy()) }
    var items by remember { mutableStateOf<List<WrongbookItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    // Holds the questionIds of cards whose analysis is open. The set is keyed by id and never
    // cleared, so an open card stays open across tab switches and search changes.
    var expandedIds by remember { mutableStateOf<Set<Int>>(emptySet()) }
    var tab by remember { mutableStateOf(WrongbookTab.COURSE) }
    var query by remember { mutableStateOf("") }
    val navStyle = LocalNavStyle.current
    StudySystemBars()

    // A linear scan by course.id, called several times per record on every recomposition. It
    // returns null when the record's course is not among the joined courses.
    fun findCourse(courseId: Int): MyCourseItem? = courses.firstOrNull { it.course.id == courseId }

    // Keyed on Unit, so this runs once each time the screen enters composition. The two requests
    // run one after the other.
    LaunchedEffect(Unit) {
        loading = true
        // On failure the list keeps its previous value, empty on first load. A successful response
        // with null data becomes an empty list.
        CatalogRepo.fetchCatalog().takeIf { it.isSuccess }?.let { courses = it.data ?: emptyList() }
        ExamRepo.submitRecord(RecordQuery(null, null)).takeIf { it.isSuccess }?.let { items = it.data ?: emptyList() }
        // loading is cleared after both calls whether they succeeded or not, so a failed load ends
        // in the empty state rather than an endless spinner.
        loading = false
    }

    // The redesigned screen gets the same state plus setter lambdas, so tab and query live here in
    // both layouts. The early return skips the old layout, but the state and loading effect above
    // still run.
    if (GxNavPolicy.useRedesign(GxNavPolicy.Page.MISTAKE_BOOK, navStyle)) {
        WrongbookScreenV2(nav, items, courses, loading, tab, { tab = it }, query, { query = it })
        return
    }

    // A record with no matching course, no member, or a null classroomId counts as classroomId 0
    // and goes to the course tab. For example, classroomId 5 goes to the class tab, and the quiz
    // tab always gets an empty list.
    val tabItems = wrongbookTabItems(items, tab, ::findCourse)
    // Search matches the stem or the course set title, ignoring case. For example, a record whose
    // course title contains the query is kept even if its stem does not. A blank query keeps every
    // record in the tab.
    val filtered = wrongbookSearch(tabItems, query, ::findCourse)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background),
    ) {
        StudyHeader("我的错题本", "错题自动归集 · 支持重做与解析", "错", nav, 22)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.card),
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // One equal-width tab per enum entry, in declaration order. Tapping a tab only
                // changes tab; the query and expanded ids carry over.
                for (option in WrongbookTab.entries) {
                    val selected = option == tab
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { tab = option }
                            .padding(vertical = theme.lpFloat(12)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            option.label,
                            color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                            fontSize = theme.lpSp(15),
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                            fontFamily = AppTypography.serif,
                        )
                        // The underline is drawn only under the selected tab, aligned to the
                        // bottom center of its cell on top of the label box.
                        if (selected) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .size(theme.lpFloat(26), theme.lpFloat(2.5))
                                    .clip(RoundedCornerShape(theme.lpFloat(2)))
                                    .background(ColorPalette.primary),
                            )
                        }
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.divider),
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.background)
                .padding(
                    start = theme.lpFloat(16),
                    top = theme.lpFloat(12),
                    end = theme.lpFloat(16),
                    bottom = theme.lpFloat(4),
                ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(theme.lpFloat(38))
                    .clip(RoundedCornerShape(theme.lpFloat(19)))
                    .background(ColorPalette.card)
                    .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(theme.lpFloat(19)))
                    .padding(horizontal = theme.lpFloat(14)),
                horizontalArrangement = Arrangement.spacedBy(theme.lpFloat(9)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_search_thin),
                    contentDescription = "搜索",
                    modifier = Modifier.size(theme.lpFloat(16)),
                    tint = ColorPalette.primary,
                )
                // The placeholder and the field share one Box. The placeholder shows only while
                // query is empty, so a query of just spaces hides it even though the filter treats
                // that query as blank and keeps everything.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    if (query.isEmpty()) {
                        Text("搜索课程 / 知识点", color = ColorPalette.textHint, fontSize = theme.lpSp(12.5))
                    }
                    BasicTextField(
                        value = query,
                        onValueChange = { query = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = ColorPalette.textPrimary, fontSize = theme.lpSp(12.5)),
                        singleLine = true,
                        cursorBrush = SolidColor(ColorPalette.primary),
                    )
                }
            }
        }
        Box(modifier = Modifier.weight(1f)) {
            // Branch order matters. The spinner wins while loading, then the quiz tab always shows
            // its closed notice whatever data exists, and only then do the no-match and empty
            // cases apply.
            when {
                loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorPalette.primary)
                }
                // The action switches to the course tab instead of navigating away.
                tab == WrongbookTab.QUIZ -> StudyEmptyState(
                    "净",
                    "题库错题暂未开放",
                    "目前的练习与试卷都挂在课时里\n做错的题会收进「课程错题」",
                    "看课程错题",
                    { tab = WrongbookTab.COURSE },
                )
                // Chosen over the general empty state only when a search is active, so the user
                // sees that the query, not the book, is empty.
                filtered.isEmpty() && query.isNotBlank() -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("没有匹配的错题", color = ColorPalette.textSecondary, fontSize = theme.lpSp(13))
                }
                // The action pops this screen and returns to wherever the user came from.
                filtered.isEmpty() -> StudyEmptyState(
                    "净",
                    "错题本是空的",
                    "课后练习做错的题会自动收进来\n可以按知识点重做，直到掌握",
                    "去做课后练习",
                    { nav.pop() },
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = theme.lpFloat(16),
                        top = theme.lpFloat(12),
                        end = theme.lpFloat(16),
                        bottom = theme.lpFloat(16),
                    ),
                    verticalArrangement = Arrangement.spacedBy(theme.lpFloat(11)),
                ) {
                    // questionId is the item key, so expansion and scroll position follow the
                    // record when filtering changes. LazyColumn requires these keys to be unique
                    // within filtered.
                    items(filtered, key = { it.questionId }) { item ->
                        val courseName = findCourse(item.courseId)?.set?.title
                        // Uses the same classroomId rule as the tab filter, so a card's tag colour
                        // always matches the tab it appears under.
                        val isClassroom = (findCourse(item.courseId)?.member?.classroomId ?: 0) > 0
                        val isExpanded = item.questionId in expandedIds
                        QuestionCard(
                            theme = theme,
                            item = item,
                            courseName = courseName,
                            isClassroom = isClassroom,
                            expanded = isExpanded,
                            onToggleAnalysis = {
                                expandedIds = if (item.questionId in expandedIds) {
                                    // The lambda re-reads expandedIds when tapped, so quick
                                    // repeated taps toggle from the current set rather than from
                                    // the set captured when the card was drawn.
                                    expandedIds - item.questionId
                                } else expandedIds + item.questionId
                            },
                            onRedo = { nav.push(NavDestination.Redo(listOf(item.questionId))) },
                        )
                    }
                }
            }
        }
        // Built from tabItems, not filtered, so the redo bar ignores the search text. For example,
        // with 10 records in the tab, 3 of them mastered, and a search showing 2, 开始重做 sends all 7
        // unmastered ids.
        val unmastered = tabItems.filter { !it.mastered }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.card)
                .height(theme.lpFloat(48))
                .padding(horizontal = theme.lpFloat(18)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // For 10 records with 3 mastered, the summary reads "<tab label> 10 题 · 已掌握 3". When
            // none are mastered, the mastered part is left off.
            val masteredCount = tabItems.count { it.mastered }
            val summary = buildString {
                append("${tab.label} ${tabItems.size} 题")
                if (masteredCount > 0) {
                    append(" · 已掌握 $masteredCount")
                }
            }
            Text(
                summary,
                color = if (tabItems.isEmpty()) ColorPalette.textHint else ColorPalette.textSecondary,
                fontSize = theme.lpSp(12),
            )
            Spacer(modifier = Modifier.weight(1f))
            // The bar shows the redo button when anything is unmastered, the all-mastered note
            // when the tab has records but all are mastered, and nothing on the right when the tab
            // is empty.
            if (unmastered.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(theme.lpFloat(15)))
                        .background(ColorPalette.primary)
                        .clickable { nav.push(NavDestination.Redo(unmastered.map { it.questionId })) }
                        .padding(horizontal = theme.lpFloat(16), vertical = theme.lpFloat(7)),
                ) {
                    Text("开始重做", color = Color.White, fontSize = theme.lpSp(12.5))
                }
            } else if (tabItems.isNotEmpty()) {
                Text("这一档都已掌握", color = ColorPalette.success, fontSize = theme.lpSp(12))
            }
        }
    }
}

/** 错误时间（秒）→ 「M 月 d 日错」；无错误时间返回空串（不渲染）。 */
fun formatWrongDate(seconds: Long): String =
    if (seconds <= 0L) "" else wrongDateFmt.format(Date(seconds * 1000)) + "错"

/**
 * One shared formatter is used. Seconds are multiplied by 1000 to get Date milliseconds, and the
 * result is formatted in the device's default time zone, with month and day printed without
 * leading zeros.
 */
private val wrongDateFmt = SimpleDateFormat("M 月 d 日", Locale.CHINA)

/** 错题本的三个 tab：课程错题、班级错题、题库错题。 */
enum class WrongbookTab(val label: String) {
    COURSE("课程错题"),
    CLASS("班级错题"),
    QUIZ("题库错题"),
}

/** The records of one tab: by the classroom of the record's course (none counts as 0). */
fun wrongbookTabItems(items: List<WrongbookItem>, tab: WrongbookTab, findCourse: (Int) -> MyCourseItem?): List<WrongbookItem> =
    items.filter { item ->
        val classroomId = findCourse(item.courseId)?.member?.classroomId ?: 0
        when (tab) {
            WrongbookTab.COURSE -> classroomId == 0
            WrongbookTab.CLASS -> classroomId > 0
            WrongbookTab.QUIZ -> false
        }
    }

/** The records whose stem or course set title holds the query, ignoring case; a blank query keeps all. */
fun wrongbookSearch(items: List<WrongbookItem>, query: String, findCourse: (Int) -> MyCourseItem?): List<WrongbookItem> =
    items.filter { item ->
        query.isBlank() ||
            item.stem.contains(query, ignoreCase = true) ||
            findCourse(item.courseId)?.set?.title?.contains(query, ignoreCase = true) == true
    }
