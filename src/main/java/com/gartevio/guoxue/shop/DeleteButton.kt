/*
 * A red "删除" text label that calls onOk when tapped.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
private fun DeleteButton(onOk: () -> Unit) {
    val sp14 = 14.sp
    // clickable is applied before padding, so the 8dp padding counts as part of the touch target.
    Text("删除", modifier = Modifier.clickable { onOk() }.padding(8.dp), color = AppColors.red, fontSize = sp14, fontWeight = FontWeight.Medium)
}
