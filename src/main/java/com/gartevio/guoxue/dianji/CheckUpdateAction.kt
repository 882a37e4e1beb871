/*
 * Renders the "检查更新" text action used as the confirm button of the offline dialog; a tap calls
 * onClick directly. Padding is applied after clickable, so the whole padded area responds to taps.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
internal fun CheckUpdateAction(onClick: () -> Unit) {
    Text(
            "检查更新",
            modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
            color = ColorPalette.primary(),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
    )
}
