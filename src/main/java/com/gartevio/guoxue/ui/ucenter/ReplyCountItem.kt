/*
 * Builds the reply header by joining detail.posts.total into fixed text. For example, a total of
 * 12 puts 12 in the middle. The header is drawn in gold at 13sp.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 「回复 · 共 N 条」标签 */
@Composable
fun LazyItemScope.ReplyCountItem(detail: QaDetailData) {
    Text(
        text = "回复 · 共 " + detail.posts.total + " 条",
        color = ColorPalette.gold,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}
