/*
 * Two composables for the study screen: a scrollable dialog listing withdrawn courses, and a small
 * pill marking a course as offline or online. The dialog gets everything through its parameters
 * and keeps no state of its own beyond its scroll position. Each row reports a course id back
 * through a callback, and the caller decides what that id means and whether to keep showing the
 * dialog. Every size goes through the density scale object that each composable fetches once at
 * the start.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.currentDensityScale

/**
 * 已退出的课程弹窗。
 *
 * 列出可以"恢复"回我的课程列表的课程,以及已取不到课程名、建议"移除"的 id。
 * 两种按钮都交给 [onRestore] 处理,本函数只渲染 UI。
 */
@Composable
@Suppress("LongMethod")
fun ShowWithdrawnCourses(
    courses: List<MyCourseItem>,
    zombieIds: Set<Int>,
    onRestore: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Fetched once so that every font size, line height and spacing below uses the same scale
    // factor.
    val density = currentDensityScale()
    // A tap outside the dialog and the done button both call onDismiss. The dialog stays on screen
    // until the caller stops composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = onDismiss) { Text("完成") } },
        title = {
            Text(
                text = "已退出的课程",
                fontWeight = FontWeight.Bold,
                fontFamily = TitleFontFamily,
                fontSize = density.toPxPacked(16),
            )
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // This hint stays visible even when courses is empty, so an empty list shows only
                // this text and the spacer.
                Text(
                    "恢复后会重新出现在我的课程列表里,权益一直都在。",
                    color = ColorPalette.textSecondary,
                    fontSize = density.toPxPacked(12),
                    lineHeight = density.toPxPacked(21),
                )
                Spacer(Modifier.height(density.toPxFloat(10)))
                // 本地有课程名的:直接给"恢复"按钮,点一下放回列表
                courses.forEach { course ->
                    val name = course.set.title
                    // Rows follow the order of the courses list. A course's name comes from
                    // course.set.title.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = density.toPxFloat(8)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the name all the width left after the action text, so a
                        // long name is cut to one ellipsized line and the action stays on screen.
                        Text(
                            text = name,
                            color = ColorPalette.ink,
                            fontSize = density.toPxPacked(13),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                        )
                        // The row passes course.courseId rather than its position, so the callback
                        // does not depend on the order of the list.
                        Text(
                            "恢复",
                            modifier = Modifier
                                .clickable(onClick = { onRestore(course.courseId) })
                                .padding(start = density.toPxFloat(10)),
                            color = ColorPalette.primary,
                            fontSize = density.toPxPacked(12.5),
                        )
                    }
                }
                // 取不到课程名的 id:按顺序列出,只给"移除"按钮
                if (zombieIds.isNotEmpty()) {
                    // The spacer, the explanation and every zombie row appear only when zombieIds
                    // is non-empty.
                    Spacer(Modifier.height(density.toPxFloat(10)))
                    Text(
                        text = "下面这些已不在你的课程列表里(可能已下架、退款或被调出班级),所以取不到课程名。" +
                            "留着这条记录会让它日后重新出现时直接隐身,建议移除。",
                        color = ColorPalette.textWeak,
                        fontSize = density.toPxPacked(11.5),
                        lineHeight = density.toPxPacked(19),
                    )
                    // Sorting shows ids in ascending order whatever order the set iterates in. For
                    // example, {42, 7} is listed as 7 and then 42.
                    zombieIds.sorted().forEach { id ->
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = density.toPxFloat(8)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // No name is available for these ids, so the raw id is the only label
                            // the row can show.
                            Text(
                                text = "已不在课程列表中(id: $id)",
                                color = ColorPalette.textSecondary,
                                fontSize = density.toPxPacked(13),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.weight(1f),
                            )
                            // Remove calls the same onRestore callback as restore. The caller can
                            // tell the two apart only by whether the id came from courses or from
                            // zombieIds.
                            Text(
                                "移除",
                                modifier = Modifier
                                    .clickable(onClick = { onRestore(id) })
                                    .padding(start = density.toPxFloat(10)),
                                color = ColorPalette.primary,
                                fontSize = density.toPxPacked(12.5),
                            )
                        }
                    }
                }
            }
        },
        containerColor = ColorPalette.surface,
    )
}

/** 卡片状态胶囊:线下=橙色、线上=primary */
@Composable
@Suppress("MagicNumber")
fun CourseStatusLabel(offline: Boolean) {
    val density = currentDensityScale()
    val isOffline = offline
    // A single shape object drives clip, background and border, so the fill and the outline share
    // the same rounded corners.
    val shape = RoundedCornerShape(density.toPxFloat(5))
    val label = if (isOffline) "线下课程" else "线上课程"
    // Offline uses fixed warm colors for the text, the fill and the border. Online uses the theme
    // primary for the text, with fixed fill and border colors.
    val fg = if (isOffline) Color(0xFF8A5A2E) else ColorPalette.primary
    val bg = if (isOffline) Color(0xFFFDF3E4) else Color(0xFFFDF1EF)
    val borderColor = if (isOffline) Color(0xFFE9D5B2) else Color(0xFFEED6D1)
    // Padding comes after the border, so the space it adds sits inside the 1dp outline and around
    // the label.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(bg)
            .border(1.dp, borderColor, shape)
            .padding(horizontal = density.toPxFloat(7), vertical = density.toPxFloat(1)),
    ) {
        Text(
            text = label,
            color = fg,
            fontSize = density.toPxPacked(9.5),
        )
    }
}
