/*
 * Builds the Jetpack Compose pieces of the study screen: a tappable classroom row, a centered
 * section label and a banner that leads to the free lesson. Scaled sizes come from
 * rememberDesignScale, and taps go out through NavActions. CourseItem sends every tap to
 * onClassExpiryAction, whatever the expiry flag, while FreeLessonBanner calls openFreeCourses
 * directly. Shared constants at the end hold the segment labels and two date formats.
 */
package com.gartevio.guoxue.ui.study

import android.content.Context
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DisplayFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun CourseItem(item: ClassroomItem, nav: NavActions, context: Context) {
    // Paddings go through s.toPxFloat and font sizes through s.toPxPacked, so the row follows the
    // design scale and not fixed dp or sp.
    val s = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxWidth().clickable {
            onClassExpiryAction(item, context, nav)
        }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = s.toPxFloat(12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1f gives the text column all width left after the trailing label, so a
            // long title is cut to one line with an ellipsis and never pushes the label out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    item.title,
                    color = ColorPalette.ink,
                    fontSize = s.toPxPacked(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(s.toPxFloat(6)))
                Text(
                    "${item.courseNum} 门课程 · ${item.studentNum} 名同学",
                    color = ColorPalette.textSecondary, fontSize = s.toPxPacked(11.5)
                )
            }
            // The flag must equal exactly 1 to count as expired: 1 shows "已过期" in textWeak, while
            // 0 or any other value shows "进入 ›" in primary.
            Text(
                if (item.isExpired == 1) "已过期" else "进入 ›",
                color = if (item.isExpired == 1) ColorPalette.textWeak else ColorPalette.primary,
                fontSize = s.toPxPacked(12)
            )
        }
        // Divider line under the item
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
    }
}

/** 点班级：已到期时提示续期，否则进入该班级。 */
fun onClassExpiryAction(item: ClassroomItem, context: Context, nav: NavActions) {
    if (item.isExpired == 1) {
        Toast.makeText(context, "班级已到期,续期请联系客服", Toast.LENGTH_SHORT).show()
    } else {
        nav.push(NavDestination.Classroom(item.classroomId, item.title))
    }
}

@Composable
fun SectionTitle(title: String) {
    // fillMaxSize centers the label in whatever space the parent gives it, and the fixed 13.sp is
    // not passed through the design scale.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = title,
            color = ColorPalette.textSecondary,
            fontSize = 13.sp
        )
    }
}

@Composable
fun FreeLessonBanner(nav: NavActions) {
    val s = rememberDesignScale()
    // The outer Box paints the page background around the card, so the 16 by 12 padding reads as a
    // margin.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.background)
            .padding(horizontal = s.toPxFloat(16), vertical = s.toPxFloat(12))
    ) {
        // Modifier order matters here: clipping before background and clickable rounds both the
        // fill and the ripple, and clickable before padding makes the padded area tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(s.toPxFloat(13)))
                .background(ColorPalette.surface)
                .border(1.dp, ColorPalette.border, RoundedCornerShape(s.toPxFloat(13)))
                .clickable { nav.openFreeCourses() }
                .padding(horizontal = s.toPxFloat(12), vertical = s.toPxFloat(11)),
            horizontalArrangement = Arrangement.spacedBy(s.toPxFloat(11)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 46 by 58 thumbnail filled with a gradient at angle 135f, with a translucent glyph
            // centered on it.
            Box(
                modifier = Modifier
                    .size(s.toPxFloat(46), s.toPxFloat(58))
                    .clip(RoundedCornerShape(s.toPxFloat(8)))
                    .drawGradientBackground(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFD8C39C)),
                contentAlignment = Alignment.Center
            ) {
                Text("课", color = Color(0x4DB23A2E), fontSize = s.toPxPacked(28), fontFamily = DisplayFontFamily)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "先听一节免费公开课",
                    color = ColorPalette.ink,
                    fontSize = s.toPxPacked(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily
                )
                Spacer(Modifier.height(s.toPxFloat(5)))
                Text("公开课免费听 · 无需购买", color = ColorPalette.textSecondary, fontSize = s.toPxPacked(10.5))
            }
            // The "去听" pill has no click handler of its own, so its taps reach the row's
            // clickable.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(s.toPxFloat(14)))
                    .border(1.dp, Color(0xFFE0C3BD), RoundedCornerShape(s.toPxFloat(14)))
                    .padding(horizontal = s.toPxFloat(13), vertical = s.toPxFloat(7))
            ) {
                Text("去听", color = ColorPalette.primary, fontSize = s.toPxPacked(11.5))
            }
        }
    }
}

const val INITIAL_TAB = 0
/**
 * Four segment labels; with INITIAL_TAB at 0, that index names the first one.
 */
internal val SEGMENTS = listOf("线上", "线下", "直播", "题库")
/**
 * SimpleDateFormat is not thread-safe, so these shared instances must be used from one thread at a
 * time; this one gives a two-digit month and day.
 */
private val MD = SimpleDateFormat("MM/dd", Locale.CHINA)
/**
 * Adds 24-hour hours and minutes after the month and day.
 */
private val LIVE_FMT = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
