/*
 * Renders a card summarising one MyCourseItem: a spaced heading, the set title, a progress bar
 * with its percentage, and two buttons. The gradient continue button hands the course back through
 * the caller's onSelect. The catalogue pill calls NavActions.openCatalog directly. No state is
 * held, so every value is recomputed from course.progress on each recomposition.
 */
@file:JvmName("StudyScreenKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.titleFontFamily
import androidx.compose.material3.Text

// Part of the study screen file: draws the course overview card, with its
// title, progress bar, percentage, continue button and catalogue link.

@Composable
fun CourseOverview(course: MyCourseItem, nav: NavActions, onSelect: (MyCourseItem) -> Unit) {
    // The bar, the percentage label and the button text are all derived from p, so they always
    // reflect the same progress snapshot.
    val p = course.progress
    val title = course.set.title
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.card, RoundedCornerShape(16.dp))
            .border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp))
            .padding(18.dp)
    ) {
        Text("课 程 概 览", color = ColorPalette.textWeak, fontSize = 11.sp, letterSpacing = 2.6.sp)
        // Long titles stop after two lines with an ellipsis, which keeps the card height bounded.
        Text(title, color = ColorPalette.ink, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = titleFontFamily, lineHeight = 25.sp, overflow = TextOverflow.Ellipsis, maxLines = 2, modifier = Modifier.padding(top = 10.dp))
        // The track carries weight(1f), so it takes whatever width the percentage text does not
        // use.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Simple inline progress bar
            Box(
                modifier = Modifier.weight(1f).height(5.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(Color(0xFFEDE6D7))
            ) {
                // The fill is a fraction of the track width. A percent of 37 gives 0.37. A value
                // of 137 is clamped to 100 and fills the track, and -5 clamps to 0 and draws
                // nothing.
                Box(
                    modifier = Modifier.fillMaxHeight().fillMaxWidth(p.percent.coerceIn(0, 100) / 100f)
                        .background(ColorPalette.primary)
                )
            }
            Text("${p.percent}%", color = ColorPalette.textWeak, fontSize = 12.sp)
        }
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The lecture shown is one past the finished count, so finished 3 reads as continuing
            // lecture 4. A count of 0 or less shows the start-learning text instead.
            val continueText = if (p.finished > 0) "继续第 " + (p.finished + 1) + " 讲" else "开始学习"
            // Because clip comes before the gradient and clickable, both the fill and the touch
            // ripple keep the 22 dp pill shape.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .drawGradientBackground(168f, Pair(0f, Color(0xFFC0402F)), Pair(1f, Color(0xFFA5291F)))
                    .clickable { onSelect(course) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    continueText,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The catalogue pill has no weight, so it sizes to its padded label and leaves the
            // rest of the row to the continue button.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .border(1.dp, Color(0xFFDED5C3), RoundedCornerShape(22.dp))
                    .clickable { nav.push(NavDestination.CourseDetail(course.courseSetId.toString(), true)) }
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("目录", color = Color(0xFF5B554C), fontSize = 13.5.sp)
            }
        }
    }
}
