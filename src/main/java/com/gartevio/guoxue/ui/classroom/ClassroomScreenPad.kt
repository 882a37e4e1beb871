/*
 * Builds a tablet classroom screen with the user's classes in a left pane and the selected class's
 * detail in the right pane. ClassroomScreenPad loads the class list once and keeps the selected id
 * and title in state. It passes them to MyClassList, which shows MyClassesHeader counts and a
 * LazyColumn of ClassItemCard rows. Tapping a card sends the id and title back up, which replaces
 * the detail pane's content. The class the screen was opened with stays visible even when the
 * fetched list lacks it, because a fallback item is put at the front.
 */
package com.gartevio.guoxue.ui.classroom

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.mine
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.nav.listPaneWidth
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.ui.theme.serifFamily
import com.gartevio.guoxue.ui.theme.displayFamily
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.common.pressFeedback
import dates.formatDate

/** 班级卡片：左侧科目色块 + 右侧班级名、课程/人数与有效期。 */
@Composable
fun ClassItemCard(c: ClassroomItem, selected: Boolean, onClick: () -> Unit) {
    val scale = rememberDesignScale()
    // Only the value 1 counts as expired, so any other value is treated as active and drawn in the
    // active colours.
    val expired = c.isExpired == 1
    // Remembered with the title as key, so styleFor runs again only when the title changes.
    val style = remember(c.title) { SubjectStyles.styleFor(c.title) }
    val shape = RoundedCornerShape(scale.dp(14))
    // Unselected cards still get a transparent 1dp border, so a card keeps the same size when its
    // selection changes. Press feedback is turned off on the selected card.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (selected) Color(0xFFFDF1EF) else Color.Transparent)
            .border(1.dp, if (selected) Color(0xFFE3CFC0) else Color.Transparent, shape)
            .pressFeedback(!selected)
            .clickable(onClick = onClick)
            .padding(scale.dp(14)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(12)),
    ) {
        // This fixed-size block draws a 135° gradient, grey for expired classes and red otherwise,
        // with the style label faintly over it.
        Box(
            Modifier
                .size(width = scale.dp(96), height = scale.dp(60))
                .clip(RoundedCornerShape(scale.dp(10)))
                .drawGradientBackground(
                    135f,
                    0f to Color(if (expired) 0xFFDBD5C9 else 0xFF7D241C),
                    1f to Color(if (expired) 0xFFC6BFAF else 0xFFA8332A),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                style.label,
                color = Color(if (expired) 0x66FFFFFF else 0x66F2C879),
                fontSize = scale.sp(24),
                fontFamily = displayFamily,
            )
        }
        // The weight lets the text column fill the width left after the fixed block, so a long
        // title is cut with an ellipsis and does not push the row wider.
        Column(Modifier.weight(1f)) {
            Text(
                c.title,
                color = if (expired) ColorPalette.TextSecondary else ColorPalette.Ink,
                fontSize = scale.sp(13.5),
                fontWeight = FontWeight.Medium,
                fontFamily = serifFamily,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(scale.dp(6)))
            Text(
                "${c.courseCount} 门课程 · ${c.studentCount} 名同学",
                color = ColorPalette.TextWeak,
                fontSize = scale.sp(11.5),
            )
            Spacer(Modifier.height(scale.dp(4)))
            // 有效期：expireTime 为秒级时间戳，<= 0 表示长期有效
            val expireText = when {
                // This check comes first, so a class with no expiry time always shows as
                // long-term, even if it is flagged expired.
                c.expireTime <= 0L -> "长期有效"
                expired -> "已于 " + formatDate(c.expireTime) + " 到期"
                else -> {
                    // expireTime is in seconds, so it is scaled to milliseconds before subtracting
                    // now and dividing by 86,400,000 ms per day. The division truncates, so 2.5
                    // days left shows 2. The clamp shows 0 instead of a negative number for a time
                    // already past that the server has not flagged.
                    val days = ((c.expireTime * 1000 - System.currentTimeMillis()) / 86400000L).coerceAtLeast(0L)
                    "有效期至 " + formatDate(c.expireTime) + " · 剩 " + days + " 天"
                }
            }
            Text(
                expireText,
                color = if (expired) ColorPalette.TextWeak else Color(0xFFB23A2E),
                fontSize = scale.sp(11),
            )
        }
    }
}

/** 「我的班级」标题行 + 在读 / 已过期数量。 */
@Composable
fun MyClassesHeader(reading: Int, expired: Int) {
    val scale = rememberDesignScale()
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = scale.dp(18)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(12)),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                "我的班级",
                color = ColorPalette.Ink,
                fontSize = scale.sp(21),
                fontWeight = FontWeight.Bold,
                fontFamily = serifFamily,
            )
            Spacer(Modifier.weight(1f))
            Text(
                "$reading 个在读",
                color = ColorPalette.TextWeak,
                fontSize = scale.sp(12.5),
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = scale.dp(14)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(20)),
        ) {
            Text(
                "在读 $reading",
                color = ColorPalette.Primary,
                fontSize = scale.sp(13.5),
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                "已过期 $expired",
                color = ColorPalette.TextSecondary,
                fontSize = scale.sp(13.5),
            )
        }
    }
}

/** 左侧「我的班级」列表。 */
@Composable
fun MyClassList(
    myClasses: List<ClassroomItem>,
    loading: Boolean,
    selectedId: Int,
    fallbackId: Int,
    fallbackTitle: String,
    onSelect: (Int, String) -> Unit,
) {
    val scale = rememberDesignScale()
    Column(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.Surface)
            .padding(horizontal = scale.dp(18)),
    ) {
        // The expired count is the remainder, so the two numbers always add up to myClasses.size.
        // The fallback card added below is never counted.
        val reading = myClasses.count { it.isExpired != 1 }
        MyClassesHeader(reading, myClasses.size - reading)
        // The spinner shows only on the first load with nothing to display. A finished fetch that
        // returned an empty list goes to the else branch, where the fallback card is still listed.
        if (loading && myClasses.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.Primary)
            }
        } else {
            // 当前选中的班级不在列表中时，补一条放在最前
            val list = remember(myClasses, selectedId, fallbackId, fallbackTitle) {
                // Keys stay unique: selectedId is either the entry id or an id picked from this
                // list. So when it is absent it equals fallbackId, and the prepended item cannot
                // duplicate one already in the list.
                if (myClasses.any { it.classroomId == selectedId }) myClasses
                else listOf(ClassroomItem(title = fallbackTitle, classroom_id = fallbackId)) + myClasses
            }
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = scale.dp(14), bottom = scale.dp(18)),
                verticalArrangement = Arrangement.spacedBy(scale.dp(8)),
            ) {
                // LazyColumn needs unique keys. Keying by classroomId keeps each card's identity
                // when the list is rebuilt with or without the fallback item.
                items(
                    list,
                    key = { it.classroomId },
                ) { c ->
                    ClassItemCard(
                        c = c,
                        selected = c.classroomId == selectedId,
                        onClick = { onSelect(c.classroomId, c.title) }
                    )
                }
            }
        }
    }
}

/** 平板：左侧「我的班级」列表 + 右侧所选班级详情。 */
@Composable
fun ClassroomScreenPad(classroomId: Int, title: String, nav: NavActions) {
    // Uses 1278 as the width when no design width is provided.
    val listWidth = listPaneWidth(LocalDesignWidthDp.current ?: 1278, false)
    var myClasses by remember { mutableStateOf<List<ClassroomItem>>(emptyList()) }
    var myClassesLoading by remember { mutableStateOf(true) }
    // Keyed on classroomId, so opening the screen for a different class resets the selection and
    // title to that class. Taps only change the state inside the current key.
    var selectedId by remember(classroomId) { mutableIntStateOf(classroomId) }
    var selectedTitle by remember(classroomId) { mutableStateOf(title) }
    // Runs once when the screen enters composition and does not run again when classroomId
    // changes. A failed fetch leaves the list empty but still clears the loading flag, so the
    // spinner stops.
    LaunchedEffect(Unit) {
        // Makes a single request with mine(). No more pages are fetched on this
        // screen.
        val r = ClassRepo.fetchClassList(::mine)
        if (r.isSuccess) myClasses = r.data.orEmpty()
        myClassesLoading = false
    }

    // The list pane gets the original classroomId and title as its fallback, while the content
    // pane always follows the current selection.
    NavScaffold(
        listWidth,
        list = {
            MyClassList(
                myClasses,
                myClassesLoading,
                selectedId,
                classroomId,
                title,
                onSelect = { id, t ->
                    selectedId = id
                    selectedTitle = t
                },
            )
        },
        detail = {
            ClassroomDetail(selectedId, selectedTitle, nav)
        },
    )
}
