/*
 * Renders one question thread as a rounded, clickable lazy-list card: a top row with reply-status
 * badge, course title and relative time, then at most two lines of title or content. Taps go
 * through CourseSelectClick, so onSelect receives the thread id.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.common.gxHoverFillEnabled
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

class ReplyItemContent(
    private val items: List<QaThread>,
    private val selectedId: Int?,
    private val courses: List<MyCourseItem>,
    private val onSelect: (Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val t = items[i]
        // A null selectedId means no card is highlighted; otherwise only the card with that exact
        // id is.
        val selected = selectedId != null && t.id == selectedId
        // Any count above zero, e.g. 3, gives the teal 已回复 badge; 0 or less gives the amber 待回复
        // badge.
        val replied = t.postNum > 0
        // The first course with a matching courseSetId wins; no match, or a null set or title,
        // yields an empty label. The search scans courses linearly for each card.
        val courseTitle = courses.firstOrNull { it.courseSetId == t.courseSetId }?.set?.title.orEmpty()
        // clip precedes background and border so both follow the 14dp corners; padding comes last
        // so its inset lies inside the tinted, clickable area.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(if (selected) Color(0xFFFDF1EF) else Color.Transparent)
                .border(1.dp, if (selected) Color(0xFFE3CFC0) else Color.Transparent, RoundedCornerShape(14.dp))
                .gxHoverFillEnabled(!selected)
                .clickable(onClick = CourseSelectClick(onSelect,t))
                .padding(14.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    if (replied) "已回复" else "待回复",
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .background(if (replied) Color(0xFFF3F8F4) else Color(0xFFFDF3E4))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = if (replied) ColorPalette.teal else Color(0xFF8A5A2E),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    courseTitle,
                    color = Color(0xFFA89E8C),
                    fontSize = 11.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Takes all spare width so the time text sits at the row's right end, while a long
                // course title is cut to one line with an ellipsis.
                Spacer(Modifier.weight(1f))
                Text(
                    formatRelativeTime(t.createdTime),
                    color = Color(0xFFC9C0AE),
                    fontSize = 11.sp
                )
            }
            // A title that is empty or only whitespace falls back to the content, so a thread
            // titled "  " shows its body text, cut after two lines.
            Text(
                if (t.title.isBlank()) t.content else t.title,
                modifier = Modifier.padding(top = 10.dp),
                color = ColorPalette.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.4.sp,
                fontFamily = AppTypography.typography.bodyLarge.fontFamily,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
