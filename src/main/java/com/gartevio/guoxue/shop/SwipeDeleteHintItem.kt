/*
 * Draws a small centered line in a lazy list telling the user to swipe an address card left to
 * delete it, in ink4 at 11 sp with 4 dp top padding.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.SwipeDeleteHintItem() {
    Text("左滑地址卡可删除", Modifier.fillMaxWidth().padding(top = 4.dp), color = AppColors.ink4, fontSize = 11.sp, textAlign = TextAlign.Center)
}
