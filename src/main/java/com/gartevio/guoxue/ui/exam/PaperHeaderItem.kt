/*
 * Draws the header of an exam paper: the paper title in bold, then, only when wordCount is above
 * zero, a 4 dp gap and a smaller line giving the minimum length. A wordCount of 0 or less shows
 * the title alone.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.ui.theme.ColorPalette

class PaperHeaderItem(
    private val paperTitle: String,
    private val wordCount: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(paperTitle, color = ColorPalette.ink, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            if (wordCount > 0) {
                Spacer(Modifier.height(4.dp))
                // The count is inserted as is, so wordCount 800 reads "要求:不少于 800 字".
                Text("要求:不少于 $wordCount 字", color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
        }
    }
}
