/*
 * The split layout of the wrong-question book: a list pane (header, tabs, search, one row per
 * record, redo bar) beside a detail pane that shows the selected record as an expanded QuestionCard.
 * WrongbookScreen owns the records, courses, tab and query and hands them in; the tab and search
 * rules are its phone layout's (wrongbookTabItems, wrongbookSearch). The first record shown is
 * selected until a row is tapped.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.study.StudyPageHeader
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDensityScale

/** 错题本分栏版：左列表、右解析。 */
@Composable
fun WrongbookScreenV2(
    nav: NavActions,
    items: List<WrongbookItem>,
    courses: List<MyCourseItem>,
    loading: Boolean,
    tab: WrongbookTab,
    onTab: (WrongbookTab) -> Unit,
    query: String,
    onQuery: (String) -> Unit,
) {
    val theme = rememberDensityScale()
    // selectedId stays null until a row is tapped, and null means "show the first record".
    var selectedId by remember { mutableStateOf<Int?>(null) }
    // findCourse scans courses for a matching course.id and returns null when none matches, so a
    // record's course may be missing.
    fun findCourse(courseId: Int): MyCourseItem? = courses.firstOrNull { it.course.id == courseId }
    // The tab filter runs first and the search runs on its result. Both use the phone layout's
    // rules, so the two layouts list the same records.
    val tabItems = wrongbookTabItems(items, tab, ::findCourse)
    val shown = wrongbookSearch(tabItems, query, ::findCourse)
    // The tapped record stays selected only while it is in shown; otherwise the first shown record
    // is used. selectedId is kept meanwhile. For example, after tapping id 7 and typing a query
    // that excludes it, the detail shows the first match, and clearing the query brings back 7.
    // When shown is empty, selected is null.
    val selected = shown.firstOrNull { it.questionId == selectedId } ?: shown.firstOrNull()

    // The list pane takes 0.42 of the width and the detail pane 0.58.
    Row(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        Column(modifier = Modifier.weight(0.42f).fillMaxHeight().background(ColorPalette.card)) {
            // This passes a bottom space of 22 in place of the header's default 34.
            StudyPageHeader("我的错题本", "错题自动归集 · 支持重做与解析", "错", nav, 22)
            Row(modifier = Modifier.fillMaxWidth()) {
                // There is one equal-width tab per WrongbookTab entry, in enum order. The current
                // tab is drawn in the primary colour and semibold.
                for (option in WrongbookTab.entries) {
                    Text(
                        option.label,
                        modifier = Modifier.weight(1f).clickable { onTab(option) }.padding(vertical = theme.lpFloat(12)),
                        color = if (option == tab) ColorPalette.primary else ColorPalette.textSecondary,
                        fontSize = theme.lpSp(14),
                        fontWeight = if (option == tab) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
            }
            Box(
                modifier = Modifier
                    .padding(horizontal = theme.lpFloat(12), vertical = theme.lpFloat(6))
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(theme.lpFloat(17)))
                    .background(ColorPalette.background)
                    .padding(horizontal = theme.lpFloat(12), vertical = theme.lpFloat(8)),
            ) {
                if (query.isEmpty()) {
                    Text("搜索课程 / 知识点", color = ColorPalette.textHint, fontSize = theme.lpSp(12.5))
                }
                // The field is controlled: it shows query and sends edits to onQuery, so the text
                // changes only when the parent updates query.
                BasicTextField(
                    value = query,
                    onValueChange = onQuery,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = ColorPalette.textPrimary, fontSize = theme.lpSp(12.5)),
                    singleLine = true,
                    cursorBrush = SolidColor(ColorPalette.primary),
                )
            }
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The order decides what shows. Loading wins first. Then the QUIZ tab always shows
                // its not-open text, whatever the records. Only after that does an empty result
                // show a message. For the empty case, a non-blank query picks "没有匹配的错题", and an
                // empty or whitespace query picks "错题本是空的".
                when {
                    loading -> CircularProgressIndicator(color = ColorPalette.primary)
                    tab == WrongbookTab.QUIZ -> Text("题库错题暂未开放", color = ColorPalette.textSecondary, fontSize = theme.lpSp(13))
                    shown.isEmpty() -> Text(
                        if (query.isNotBlank()) "没有匹配的错题" else "错题本是空的",
                        color = ColorPalette.textSecondary,
                        fontSize = theme.lpSp(13),
                    )
                    else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // questionId is the item key, so it must be unique within shown, because
                        // LazyColumn rejects duplicate keys.
                        items(shown, key = { it.questionId }) { item ->
                            Text(
                                item.stem,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(if (item == selected) Color(0xFFFDF1EF) else Color.Transparent)
                                    .clickable { selectedId = item.questionId }
                                    .padding(horizontal = theme.lpFloat(14), vertical = theme.lpFloat(10)),
                                color = if (item.mastered) ColorPalette.textSecondary else ColorPalette.textPrimary,
                                fontSize = theme.lpSp(13.5),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                            )
                        }
                    }
                }
            }
            // The redo count comes from tabItems, not shown, so the search does not change it, and
            // loading and the tab do not hide it. For example, a tab with 5 records, 2 of them
            // mastered, plus a query matching one, still shows "开始重做（3）" and sends all 3 ids.
            val unmastered = tabItems.filter { !it.mastered }
            if (unmastered.isNotEmpty()) {
                Text(
                    "开始重做（${unmastered.size}）",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ColorPalette.primary)
                        .clickable { nav.push(NavDestination.Redo(unmastered.map { it.questionId })) }
                        .padding(vertical = theme.lpFloat(12)),
                    color = Color.White,
                    fontSize = theme.lpSp(13),
                )
            }
        }
        Column(
            modifier = Modifier.weight(0.58f).fillMaxHeight().verticalScroll(rememberScrollState()).padding(theme.lpFloat(16)),
            verticalArrangement = Arrangement.spacedBy(theme.lpFloat(11)),
        ) {
            // With no selected record the detail pane stays empty. If the course is not found, the
            // course name is null and isClassroom is false, because a missing classroomId counts
            // as 0. expanded is fixed at true and the toggle does nothing, so the analysis stays
            // open. Redo here pushes only this record's id.
            if (selected != null) {
                QuestionCard(
                    theme = theme,
                    item = selected,
                    courseName = findCourse(selected.courseId)?.set?.title,
                    isClassroom = (findCourse(selected.courseId)?.member?.classroomId ?: 0) > 0,
                    expanded = true,
                    onToggleAnalysis = {},
                    onRedo = { nav.push(NavDestination.Redo(listOf(selected.questionId))) },
                )
            }
        }
    }
}
