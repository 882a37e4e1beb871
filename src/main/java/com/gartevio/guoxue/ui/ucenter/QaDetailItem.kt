/*
 * Renders a loaded thread as a rounded card in a lazy list item. The card stacks the title, an
 * optional body, and a footer with the author and a relative time in a full-width column.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 话题气泡 */
@Composable
fun LazyItemScope.QaDetailItem(detail: QaDetailData) {
    // Clip comes before background so the fill follows the 10dp rounded corners. Padding comes
    // last so it insets the content inside the filled area.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = detail.thread.title,
            color = ColorPalette.ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The body and its spacer are skipped together when content is blank, so a title-only
        // thread keeps a single 8dp gap before the footer.
        if (detail.thread.content.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = detail.thread.content,
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The footer joins the author and the formatted createdAt with a middle-dot separator.
        Text(
            text = detail.thread.author + " · " + formatRelativeTime(detail.thread.createdAt),
            color = ColorPalette.textSecondary,
            fontSize = 11.sp,
        )
    }
}
