/*
 * Holds the two text blocks for confirming an annotation deletion, styled like the exit prompt: an
 * ink question, then a soft warning.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

object NoteDeleteDialogs {

    val deleteContent: @Composable () -> Unit = {
        Text(
            text = "删除这条批注?",
            color = ColorPalette.ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Tells the user the deletion is permanent.
     */
    val deleteWarningContent: @Composable () -> Unit = {
        Text(
            text = "删除后无法恢复。",
            color = ColorPalette.inkSoft,
            fontSize = 13.sp,
            lineHeight = 19.sp
        )
    }
}
