/*
 * Shows the full-width consult button at the end of the class page. A remembered ActionRunner
 * built from the context and detail handles its clicks.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import android.content.Context
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.dianji.ActionRunner
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Consult button at the end of the class page.
 */
@Composable
fun LazyItemScope.ConsultButtonItem(scale: DensityScale, ctx: Context, detail: ClassroomDetail) {
    // Background and clickable are chained after the width, height and padding calls, so the fill
    // and the tap area cover whatever area those calls leave.
    val clickMod = Modifier
        .fillMaxWidth(1f)
        .sizeHeight(44, scale = scale)
        .padding(22, scale = scale)
        .let { base ->
            val handler = remember(ctx, detail) {
                // It is remembered per ctx and detail, so recomposition reuses the same runner
                // until either changes. The value 4 is passed as given.
                ActionRunner(ctx, 4, detail)
            }
            base
                .background(ColorPalette.primary, RectangleShape)
                .clickable(onClick = handler)
        }
    Box(
        modifier = clickMod,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "咨询报名",
            color = Color.White,
            fontSize = scale.toPxPacked(14.5),
            fontWeight = FontWeight.Bold
        )
    }
}
