/*
 * A small muted title over a group of list rows (LetterHeaderItem's letter heads).
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
fun SmallTitleText(text: String) =
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = ColorPalette.textWeak, fontSize = 12.sp)
