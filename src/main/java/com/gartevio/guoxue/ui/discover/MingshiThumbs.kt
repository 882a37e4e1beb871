/*
 * Supplies a small badge for a parent Box: a rounded box aligned inside it, filled with a diagonal
 * two-stop gradient, and holding a short label.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.common.drawGradientBackground

object MingshiThumbs {
    val mingshiThumb: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit = {
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(5.dp)
                .clip(RoundedCornerShape(4))
                .drawGradientBackground(
                    angleDegrees = 135f,
                    stops = *arrayOf(
                        0f to Color(0xFFF2D79A),
                        1f to Color(0xFFDBB463),
                    )
                )
                .padding(horizontal = 5.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text("线下", color = Color(0xFF4A3410), fontSize = 8.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
