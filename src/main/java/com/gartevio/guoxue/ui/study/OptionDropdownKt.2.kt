/*
 * Renders two kinds of tappable list rows for the study screens: a live-session record row and a
 * purchased-course progress row, each ending in a thin divider. Both take sizes from the design
 * scale returned by rememberDesignScale, so every dp and sp goes through s except the divider
 * height. Timestamps on the data items are in seconds and are multiplied by 1000 before formatting
 * with the two shared top-level formatters. The caller supplies the click handler and, for
 * progress rows, whether the course counts as finished; the only state kept is the remembered
 * subject style lookup in ProgressCard.
 */
@file:JvmName("OptionDropdownKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DisplayFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.common.drawGradientBackground
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Month.day formatter with no zero padding, so month 3 day 7 prints "3.7"; one instance is shared
 * by every ProgressCard and formats in the device default time zone.
 */
private val MD = java.text.SimpleDateFormat("M.d", java.util.Locale.CHINA)

/**
 * Date-time formatter with a 24-hour clock for live sessions, shared by every RecordCard.
 */
private val LIVE_FMT = java.text.SimpleDateFormat("M月d日 HH:mm", java.util.Locale.CHINA)

/**
 * One row of the live schedule: a title and a time/course line on the left, a status label on the
 * right, with the whole row clickable.
 */
@androidx.compose.runtime.Composable
public fun RecordCard(
    item: com.gartevio.guoxue.data.LiveScheduleItem,
    onClick: () -> Unit
) {
    val s = com.gartevio.guoxue.ui.theme.rememberDesignScale()
    // getLiveStatusStyle yields a label text and its color, which are used only by the trailing
    // status Text.
    val (label, labelColor) = com.gartevio.guoxue.ui.study.getLiveStatusStyle(item.liveStatus)
    // Falls back to the set title when the task title is empty or whitespace, so the first line is
    // never left blank by an empty task title.
    val title = item.taskTitle.ifBlank { item.setTitle }
    // startTime is in seconds, and zero or negative means not scheduled; startTime 0 therefore
    // gives a subText of "待定 · " followed by the set title.
    val timeText = if (item.startTime <= 0) "待定" else LIVE_FMT.format(java.util.Date(item.startTime * 1000L))
    val spacer = " · "
    val course = item.setTitle
    // The course part is always the set title, even when it was also used as the row title above.
    val subText = listOf(timeText, course).joinToString(spacer)
    // The outer column holds both the padded content row and the divider, so the clickable area
    // covers both.
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = s.dp(12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width the status label leaves, which keeps the
            // label at the right edge and makes long titles ellipsize instead of pushing it out.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.weight(1f)
            ) {
                androidx.compose.material3.Text(
                    text = title, color = ColorPalette.ink,
                    fontSize = s.sp(14), fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(s.dp(6)))
                androidx.compose.material3.Text(
                    text = subText, color = ColorPalette.textSecondary,
                    fontSize = s.sp(11.5),
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
            }
            // The status label has no weight, so it is measured at its natural width before the
            // weighted column takes the rest.
            androidx.compose.material3.Text(
                text = label, color = labelColor,
                fontSize = s.sp(12)
            )
        }
        // 分隔线
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF1E9DB))
        )
    }
}

/**
 * One row of the user's courses: cover thumbnail, a mode/date line, the title and a progress or
 * completion line. isFinished comes from the caller and switches the cover overlay, which
 * timestamp is shown and the bottom text.
 */
@androidx.compose.runtime.Composable
public fun ProgressCard(
    item: com.gartevio.guoxue.data.MyCourseItem,
    isFinished: Boolean,
    onClick: () -> Unit
) {
    val s = com.gartevio.guoxue.ui.theme.rememberDesignScale()
    // Keyed on the set title, so the subject style is looked up again only when the title changes;
    // it supplies the gradient colors and the fallback glyph.
    val subj = remember(item.set.title) { com.gartevio.guoxue.ui.theme.SubjectStyles.findStyle(item.set.title) }
    // A missing member counts as offline; with a member, classroomId 5 means offline and 0 means
    // online. This flag picks every wording pair below.
    val isOffline = item.member?.let { it.classroomId > 0 } ?: true
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = s.dp(10)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(s.dp(11))
        ) {
            // 封面：有图显示图片，否则显示首字
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .width(s.dp(100))
                    .height(s.dp(62))
                    .clip(RoundedCornerShape(s.dp(9)))
                    .drawGradientBackground(135f, 0f to subj.colors.first(), 1f to subj.colors.last())
            ) {
                // resolveUrl can return null, and only a non-null URL loads an image, cropped to
                // fill the 100 by 62 box over the gradient.
                val coverUrl = ApiUrls.resolveUrl(item.set.cover)
                if (coverUrl != null) {
                    AsyncImage(
                        model = coverUrl,
                        contentDescription = item.set.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // With no cover image, the subject glyph is drawn centered and translucent on
                    // the gradient.
                    androidx.compose.material3.Text(
                        text = subj.glyph,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White.copy(alpha = 0.42f),
                        fontSize = s.sp(32),
                        fontFamily = DisplayFontFamily
                    )
                }
                // 已完成时的遮罩与角标
                if (isFinished) {
                    // This full-size wash comes after the cover in the Box, so it dims the image
                    // or glyph beneath it.
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0x5223201C))
                    )
                    // Bottom-left badge: the outer padding offsets it from the corner, and the
                    // inner padding sizes the pill around its text.
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(s.dp(6))
                            .clip(RoundedCornerShape(s.dp(5)))
                            .background(Color(0x9923201C))
                            .padding(horizontal = s.dp(6), vertical = s.dp(1))
                    ) {
                        // Offline courses read as class ended, online ones as completed.
                        androidx.compose.material3.Text(
                            text = if (isOffline) "已结课" else "已完成",
                            color = Color.White, fontSize = s.sp(9)
                        )
                    }
                }
            }
            // The minimum height equals the cover height, and the centered spacing keeps the three
            // lines vertically centered against the thumbnail.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = s.dp(62)),
                verticalArrangement = Arrangement.spacedBy(s.dp(6), Alignment.CenterVertically)
            ) {
                // 上课方式 + 购买时间 / 完成时间
                androidx.compose.foundation.layout.Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(s.dp(7))
                ) {
                    // CourseStatusLabel receives only the offline flag.
                    com.gartevio.guoxue.ui.study.CourseStatusLabel(
                        offline = isOffline
                    )
                    // Finished rows use finishedTime and others use createdTime; a null member or
                    // a null time becomes 0.
                    val ts = if (isFinished) item.member?.finishedTime ?: 0L else item.member?.createdTime ?: 0L
                    // A zero timestamp hides the date entirely, leaving only the status label in
                    // this row.
                    if (ts > 0L) {
                        // Seconds times 1000 gives milliseconds, formatted as month.day plus a
                        // finished or purchased suffix.
                        androidx.compose.material3.Text(
                            text = MD.format(java.util.Date(1000L * ts)) + if (isFinished) " 完成" else " 购买",
                            color = ColorPalette.textWeak, fontSize = s.sp(10.5)
                        )
                    }
                }
                androidx.compose.material3.Text(
                    text = item.set.title, color = ColorPalette.ink,
                    fontSize = s.sp(14), fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                    lineHeight = s.sp(18.9),
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
                // 学习进度 / 已完成标签
                if (isFinished) {
                    // Finished rows show a completion note beside a replay prompt; the prompt has
                    // no click handler of its own, so a tap on it goes to the card's onClick.
                    androidx.compose.foundation.layout.Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(s.dp(8))
                    ) {
                        androidx.compose.material3.Text(
                            text = if (isOffline) "全部课时已结业" else "全部课时已学完",
                            color = ColorPalette.teal, fontSize = s.sp(11)
                        )
                        androidx.compose.material3.Text(
                            text = if (isOffline) "看回放 ›" else "再看一遍 ›",
                            color = ColorPalette.primary, fontSize = s.sp(11)
                        )
                    }
                } else {
                    // Shows learned/total straight from item.progress, so learned 3 and total 12
                    // read "3/12"; offline rows use their own fixed color instead of the primary
                    // color.
                    androidx.compose.material3.Text(
                        text = if (isOffline) "线下在读 · 已学 ${item.progress.learned}/${item.progress.total} 课时"
                        else "已学到 ${item.progress.learned}/${item.progress.total} 课时",
                        color = if (isOffline) Color(0xFF8A5A2E) else ColorPalette.primary,
                        fontSize = s.sp(11.5)
                    )
                }
            }
        }
        // 分隔线
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF1E9DB))
        )
    }
}
