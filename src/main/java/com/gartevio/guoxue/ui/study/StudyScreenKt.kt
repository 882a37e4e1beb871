/*
 * Compose pieces for the study screen: a sort-order picker, a section that shows either
 * StudyCourseCard on error or the enrolling classroom card, and a lazy list of classroom rows with
 * an empty-state caption. None of the composables keep their own state. The caller passes in the
 * data and the selection. Taps go back through callbacks that carry the chosen sort order, the
 * classroom, its id or the course title. File-level segment labels and date formatters are shared
 * by other code in this file.
 */
@file:JvmName("StudyScreenKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.ui.classroom.ClassroomCard
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A row is highlighted only when it equals selected, so passing null draws every row unselected.
 */
@Composable
fun SelectableItemList(list: List<StudySortOrder>, selected: StudySortOrder?, onSelect: (StudySortOrder) -> Unit) {

    val shape = RoundedCornerShape(10.dp)

    // The modifier order matters. The shadow comes before clip so it falls outside the 10dp
    // rounded shape. Clip then keeps the background and the click ripples inside the corners, and
    // the border is drawn last, on top.
    Column(
        modifier = Modifier
            .shadow(10.dp, shape, ambientColor = Color(0x38232016), spotColor = Color(0x38232016))
            .clip(shape)
            .background(ColorPalette.card)
            .border(1.dp, ColorPalette.border, shape)
            .padding(vertical = 6.dp),
    ) {
        list.forEach { item ->
            val isSelected = item == selected
            Row(
                modifier = Modifier
                    .clickable { onSelect(item) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.label,
                    color = if (isSelected) ColorPalette.primary else ColorPalette.textSecondary,
                    fontSize = 13.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.width(96.dp),
                )
                // The check column keeps its fixed 16dp width even when empty, so every row has
                // the same width whether it is selected or not.
                Text(
                    text = if (isSelected) "✓" else "",
                    modifier = Modifier.width(16.dp),
                    color = ColorPalette.primary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

@Composable
fun ClassSection(navActions: NavActions, isError: Boolean, clc: EnrollingClassroom?, onClassroomCLick:(EnrollingClassroom)->Unit, onReportfun:(Int)->Unit){
    // In the error case clc is ignored. Outside the error case a null clc draws nothing at all,
    // not even the top padding.
    if(isError){
        StudyCourseCard(navActions, Modifier.padding(top = 16.dp))
    }else{
        clc?.let { clc ->
            Box(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                // The click callback gets the whole classroom, while the report callback gets only
                // clc.id.
                ClassroomCard(clc,{ onClassroomCLick(clc) }, { onReportfun(clc.id) })
            }
        }
    }
}

@Composable
fun CourseCard(course: ClassroomItem, navActions: NavActions, onClassroomCLick:(String)->Unit) {
    val title = course.title
    val typography = AppTypography.titleFamily
    // An expired classroom reports the renewal hint through onClassroomCLick; any other opens it.
    Column(modifier = Modifier.fillMaxWidth().clickable {
        if (course.isExpired == 1) onClassroomCLick("班级已到期,续期请联系客服")
        else navActions.push(NavDestination.Classroom(course.classroomId, course.title))
    }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the trailing label leaves free, so a
            // long title is cut to one ellipsized line instead of pushing the label off.
            Column(modifier = Modifier.weight(1f, fill = true)) {
                Text(
                    title,
                    color = ColorPalette.ink,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = typography,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    "${course.courseNum} 门课程 · ${course.studentNum} 名同学",
                    modifier = Modifier.padding(top = 6.dp),
                    color = ColorPalette.textSecondary,
                    fontSize = 12.5.sp,
                )
            }
            // Only isExpired == 1 counts as expired and uses the weak colour. Any other value
            // shows the enter label in the primary colour.
            Text(
                text = if(course.isExpired == 1) "已过期" else "进入 ›",
                color = if(course.isExpired == 1) ColorPalette.textWeak else ColorPalette.primary,
                fontSize = 13.sp,
            )
        }
        // divider line below each course
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
    }
}

@Composable
fun ClassList(
    list: List<ClassroomItem>, navActions: NavActions, onClassroomCLick:(String)->Unit, modifier: Modifier,
) {
    // The caller's modifier is used in both branches with padding added: 60dp on top for the empty
    // caption, 16dp for the list.
    if (list.isEmpty()) {
        CaptionText("还没有加入线下班级", modifier = modifier.padding(top = 60.dp))
    } else {
        LazyColumn(modifier = modifier.fillMaxWidth().padding(top = 16.dp)) {
            items(list) { course -> CourseCard(course, navActions, onClassroomCLick) }
        }
    }
}

private val PAD_SEGMENTS = listOf("线上", "线下", "直播", "题库")
/**
 * SimpleDateFormat instances are not thread-safe, so these shared ones must be used from one
 * thread at a time. For example, "MM/dd" turns 7 March into "03/07".
 */
internal val padMdFmt = SimpleDateFormat("MM/dd", Locale.CHINA)
private val padLiveScheduleFmt = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
