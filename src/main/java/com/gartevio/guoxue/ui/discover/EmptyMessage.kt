/*
 * The message a discover list shows when it has nothing to list: a full-width box with 30 dp of
 * vertical padding that centres a 13 sp text in the secondary text colour.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
fun EmptyMessage(text: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 30.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = ColorPalette.textSecondary,
            fontSize = 13.sp,
        )
    }
}
