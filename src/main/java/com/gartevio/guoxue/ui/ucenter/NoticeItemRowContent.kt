/*
 * Builds the lambda a lazy list calls for each index. The lambda reads the wrongbook item at that
 * index, compares its id with selectedId, and draws a card. Tapping the card reports the item id
 * through onSelect. The card always draws a 1dp border, transparent when the item is not selected,
 * so selecting it does not change the card's size. The hover fill is switched off while the item
 * is selected. The courses list is used only to look up the chip label, and nav is used only by
 * the redo link.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.contentFontFamily
import com.gartevio.guoxue.ui.common.gxHoverFillEnabled

/**
 * List row: course chip, time, mastered mark or redo link, and the question text below.
 */
fun NoticeItemRowContent(
    items: List<WrongbookItem>,
    selectedId: Int?,
    onSelect: (Int) -> Unit,
    courses: List<MyCourseItem>,
    nav: NavActions,
): @Composable (LazyItemScope.(Int) -> Unit) = { index ->
                val item = items[index]
                val selected = item.id == selectedId
                // 课程标签：按课程 id 找到对应课程的标题
                val courseTitle = courses.firstOrNull { it.course.id == item.courseId }?.detail?.title
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(if (selected) Color(0xFFFDF1EF) else Color.Transparent)
                        .border(1.dp, if (selected) Color(0xFFE3CFC0) else Color.Transparent, RoundedCornerShape(14.dp))
                        .gxHoverFillEnabled(enabled = !selected)
                        .clickable { onSelect(item.id) }
                        .padding(14.dp)
                ) {
                    // Header row: course chip, optional time, a flexible gap, then the status at
                    // the far end.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label falls back to the default text when no course has a matching
                        // id, the course has a null detail, or its title is blank. For example,
                        // courseId 7 with no course of id 7 shows the fallback.
                        Text(
                            courseTitle?.takeUnless { it.isBlank() } ?: "课程练习",
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(if (selected) Color.White else ColorPalette.chipBg)
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                            fontSize = 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Whatever formatTime returns is shown as-is, except that an empty result
                        // hides the time.
                        val timeText = formatTime(item.time)
                        // Skipping the Text for an empty time avoids an extra 8dp spacedBy gap
                        // between the chip and the spacer.
                        if (timeText.length > 0) {
                            Text(timeText, color = Color(0xFFA89E8C), fontSize = 11.sp, maxLines = 1)
                        }
                        // The weighted Spacer takes all remaining width, which pushes the status
                        // to the end edge.
                        Spacer(Modifier.weight(1f))
                        if (item.mastered) {
                            // A mastered item shows a plain, non-clickable label instead of the
                            // redo link.
                            Text("已掌握", color = ColorPalette.success, fontSize = 11.sp)
                        } else {
                            // The redo link has its own clickable, so taps on it go to this
                            // handler rather than the card's onSelect. It opens wrong-question
                            // practice with a one-element id list.
                            Text(
                                "重做 ›",
                                modifier = Modifier.clickable { nav.navigate(NavDestination.WrongPractice(listOf(item.id))) },
                                color = ColorPalette.primary,
                                fontSize = 12.sp,
                            )
                        }
                    }
                    // Mastered questions are dimmed. The text is capped at three lines with an
                    // ellipsis, so long questions keep rows compact.
                    Text(
                        item.question,
                        modifier = Modifier.padding(top = 10.dp),
                        color = if (item.mastered) ColorPalette.textSecondary else ColorPalette.ink,
                        fontSize = 14.sp,
                        fontFamily = contentFontFamily,
                        lineHeight = 23.1.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }
            }
