/*
 * The top row of a paipan bottom sheet: an optional title on the left and a close text on the
 * right that calls onDismiss.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 底部弹窗标题行：标题（可空）+ 关闭。 */
@Composable
fun SheetHeader(title: String?, onDismiss: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title ?: "", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = ColorPalette.ink)
        Spacer(Modifier.weight(1f))
        Text("关闭", Modifier.clickable(onClick = onDismiss).padding(4.dp), color = ColorPalette.textWeak)
    }
}
