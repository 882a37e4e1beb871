/*
 * The study pages' empty state: a faded glyph in a circle, a title, a short explanation and one
 * filled action, with an optional outlined second action beside it. The schedule, history,
 * wrong-question book and Q&A pages show it when their list is empty.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.gartevio.guoxue.ui.common.linearGradientBackground
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * The default modifier fills the page, so the block centers in the whole screen. A null ghostLabel
 * hides the second button, and onGhost defaults to a no-op.
 */
@Composable
fun StudyEmptyState(
    glyph: String,
    title: String,
    sub: String,
    primaryLabel: String,
    onPrimary: () -> Unit,
    ghostLabel: String? = null,
    onGhost: () -> Unit = {},
    modifier: Modifier = Modifier.fillMaxSize(),
) {
    // The centering works only inside the bounds the modifier gives. A caller passing a bare
    // Modifier gets a column that wraps its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip, background and border all use CircleShape, so the fill and its 1dp outline
        // form one round disc 104dp across.
        Box(
            modifier = Modifier
                .size(104.dp)
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The glyph is drawn in the calligraphy family at 28% alpha of the red, so it reads as
            // a faint watermark.
            Text(
                text = glyph,
                fontSize = 50.sp,
                color = Color(0xFFB23A2E).copy(alpha = 0.28f),
                fontFamily = AppTypography.calligraphyFamily(),
            )
        }
        // The 22dp top padding separates the title from the disc.
        Text(
            text = title,
            color = ColorPalette.ink(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.sansFamily(),
            modifier = Modifier.padding(top = 22.dp),
        )
        // Centered with a 22sp line height, so a sub that wraps stays evenly spaced under the
        // title.
        Text(
            text = sub,
            color = ColorPalette.textSecondary(),
            fontSize = 12.5.sp,
            lineHeight = 22.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 10.dp),
        )
        // spacedBy adds its 16dp only between children, so a lone primary button gets no extra
        // gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(top = 24.dp),
        ) {
            // A corner radius of 21dp on a 42dp height makes a full pill. The clip comes before
            // clickable so the ripple stays inside the pill, and the padding comes after so the
            // whole padded width is tappable.
            Box(
                modifier = Modifier
                    .height(42.dp)
                    .clip(RoundedCornerShape(21.dp))
                    .linearGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable(onClick = onPrimary)
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The white bold label sits on the red gradient.
                Text(text = primaryLabel, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            // The outlined button appears only when a label is given. Its onGhost is otherwise
            // never attached.
            if (ghostLabel != null) {
                // Same 42dp height and 21dp radius as the primary so the two line up, but with
                // only a 1.5dp primary-colour outline and no fill.
                Box(
                    modifier = Modifier
                        .height(42.dp)
                        .border(1.5.dp, ColorPalette.primary(), RoundedCornerShape(21.dp))
                        .clickable(onClick = onGhost)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label uses the same primary colour as the outline, marking it as the
                    // secondary action.
                    Text(text = ghostLabel, color = ColorPalette.primary(), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
