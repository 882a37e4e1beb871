/*
 * Shows one centered notice line whose message depends on the class's closed flag.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Enrollment notice; the message depends on whether the class is closed.
 */
@Composable
fun LazyItemScope.EnrollmentNoticeItem(detail: ClassroomDetail, scale: DensityScale) {
    // Only an isClosed value of exactly 1 picks the closed message. Any other value, such as 0 or
    // 2, shows the open-class message.
    val msg = if (detail.isClosed == 1) "本班已结班,课程内容以班内编排为准" else "线下班名额有限,以咨询确认为准"
    val boxMod = Modifier
        .fillMaxWidth(1f)
        .padding(6, scale = scale)
    Box(
        modifier = boxMod,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = msg,
            color = ColorPalette.textWeak,
            fontSize = 12.sp
        )
    }
}
