/*
 * Renders one numbered cell of a question grid. The cell shows index + 1. Its background and text
 * color depend on whether the answer stored under that question's seq counts as answered, and only
 * the cell whose index equals current gets ColorPalette.gold. Clicking calls onJump with this index; that click
 * handler is remembered and rebuilt only when the index or onJump change. items, answers and current are only read here.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.theme.ColorPalette

class QuestionNumberItem(
    private val items: List<ExamItem>,
    private val answers: SnapshotStateMap<Int, Any?>,
    private val current: Int,
    private val onJump: (Int) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // answers is keyed by the item's seq, not by its list position. Two items with the
        // same seq therefore share one answer and one color.
        val num = items[index].seq
        val answered = isExamAnswered(answers[num])
        val isCurrent = index == current
        val bgColor = if (answered) ColorPalette.primary else ColorPalette.surface
        val textColor = if (answered) Color.White else ColorPalette.textSecondary
        var borderMod: Modifier = Modifier
        val shape = CircleShape
        val cardMod = Modifier.size(40.dp).clip(shape).background(bgColor)
        // Only the current question adds ColorPalette.gold, 2.dp wide and with the same shape as
        // the card, on top of the base modifier.
        if (isCurrent) {
            borderMod = borderMod.border(2.dp, ColorPalette.gold, shape)
        }
        val framedMod = cardMod.then(borderMod)
        // The same click handler instance is reused until index or onJump change.
        val onClick = remember(index, onJump) { { onJump(index) } }
        Box(framedMod.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            // The label is 1-based, so index 0 shows "1". It uses textColor, so answered cells
            // read differently from unanswered ones.
            Text((index + 1).toString(), color = textColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }
}
