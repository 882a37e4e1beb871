/*
 * Shows a fixed notice line in a dimmed color, with its 11-unit font size scaled by the given
 * theme.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun LazyItemScope.ChatTimeNoticeItem(theme: DensityScale) {
    Text(
        "聊天时间为估算，与画面可能略有偏差",
        color = LiveColors.onDark60,
        fontSize = theme.scaleSp(11f),
    )
}
