/*
 * Holds the two text blocks for leaving an unsaved annotation: a larger ink-coloured question,
 * then a smaller soft-coloured note.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

object NoteExitDialogs {

    val discardContent: @Composable () -> Unit = {
        Text(
            text = "放弃这条批注?",
            color = ColorPalette.ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The smaller note sets lineHeight so that wrapped lines stay evenly spaced.
     */
    val unsavedContent: @Composable () -> Unit = {
        Text(
            text = "你写的内容还没保存,离开后不会保留。",
            color = ColorPalette.inkSoft,
            fontSize = 13.sp,
            lineHeight = 19.sp
        )
    }
}
