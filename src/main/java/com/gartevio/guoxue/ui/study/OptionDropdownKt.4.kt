/*
 * Two stateless composables draw the study screen's placeholder states: EmptyStudyContent for a
 * user with no courses, offering a free-course button and a course-shop button, and
 * LoginPromptContent for a signed-out user, offering a login button. Their only link to the rest
 * of the program is the NavActions method each button calls on click. EmptyStudyContent takes
 * every size from the value returned by rememberDesignScale, while LoginPromptContent uses fixed
 * dp and sp values.
 */
@file:JvmName("OptionDropdownKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.AppTypography

@Composable
fun EmptyStudyContent(navActions: NavActions) {
    // Every padding, size, spacing and font size in this layout comes from this value rather than
    // from fixed units.
    val s = rememberDesignScale()
    // Content is centred vertically, but the padding is 0 on top and 30 at the bottom, so the
    // visual centre sits slightly above the middle of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = s.toPxFloat(34), top = 0.dp, end = s.toPxFloat(34), bottom = s.toPxFloat(30)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clip comes before background so the fill is circular; the border is given the same
        // CircleShape, so the outline matches the clipped edge.
        Box(
            modifier = Modifier
                .size(s.toPxFloat(96))
                .clip(CircleShape)
                .background(Color(0xFFFAF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The leading alpha byte of this ARGB colour makes the glyph partly transparent, so it
            // reads as a faint mark on the pale circle.
            Text(
                text = "初",
                color = Color(0x47B23A2E),
                fontSize = s.sp(48),
                fontFamily = AppTypography.serifFamily()
            )
        }
        Spacer(modifier = Modifier.height(s.toPxFloat(14)))

        Text(
            text = "还没有课程",
            color = ColorPalette.ink(),
            fontSize = s.sp(16),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.headingFamily()
        )
        Spacer(modifier = Modifier.height(s.toPxFloat(14)))

        // The newline splits the message into two lines, and TextAlign.Center centres each line on
        // its own.
        Text(
            text = "先从一节免费公开课开始\n购买后的线上课与线下班都会出现在这里",
            color = ColorPalette.textSecondary(),
            fontSize = s.sp(12),
            textAlign = TextAlign.Center,
            lineHeight = s.sp(22.8)
        )
        Spacer(modifier = Modifier.height(s.toPxFloat(18)))

        // Both buttons are 38 high, so Top alignment leaves them level; spacedBy puts 10 between
        // them.
        Row(horizontalArrangement = Arrangement.spacedBy(s.toPxFloat(10)), verticalAlignment = Alignment.Top) {
            // The corner radius of 19 is half the height of 38, which makes the ends semicircular.
            // Clip precedes the gradient so the fill stays inside the pill, and clickable precedes
            // padding so the whole padded pill responds to taps.
            Box(
                modifier = Modifier
                    .height(s.toPxFloat(38))
                    .clip(RoundedCornerShape(s.toPxFloat(19)))
                    .drawGradientBackground(168.0f, 0.0f to Color(0xFFC0402F), 1.0f to Color(0xFFA5291F))
                    .clickable { navActions.openFreeCourses() }
                    .padding(horizontal = s.toPxFloat(20)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "看免费公开课",
                    color = Color.White,
                    fontSize = s.sp(13.5),
                    fontWeight = FontWeight.SemiBold
                )
            }

            // This outlined variant has no fill. Its border reuses the same radius-19 shape so the
            // outline follows the clip. Its horizontal padding is 18 instead of 20.
            Box(
                modifier = Modifier
                    .height(s.toPxFloat(38))
                    .clip(RoundedCornerShape(s.toPxFloat(19)))
                    .border(1.dp, Color(0xFFD9C3BA), RoundedCornerShape(s.toPxFloat(19)))
                    .clickable { navActions.openCourses() }
                    .padding(horizontal = s.toPxFloat(18)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "去选课",
                    color = ColorPalette.primary(),
                    fontSize = s.sp(13.5)
                )
            }
        }
    }
}

@Composable
fun LoginPromptContent(navActions: NavActions) {
    // Unlike EmptyStudyContent, this composable paints the page background itself across the full
    // screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.pageBackground()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "登录后开始学习",
                color = ColorPalette.textSecondary(),
                fontSize = 15.sp
            )
            Spacer(modifier = Modifier.height(18.dp))
            // Padding is applied last, so the button's size follows the text plus 28 and 10 of
            // padding. Clip is applied before background and clickable, so both the fill and the
            // tap area take the rounded shape.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(ColorPalette.primary())
                    .clickable { navActions.openLogin() }
                    .padding(horizontal = 28.dp, vertical = 10.dp)
            ) {
                Text(
                    text = "去登录",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
