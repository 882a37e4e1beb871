/*
 * A grey "取消" text label that calls onCancel when tapped.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
private fun CancelButton(onCancel: () -> Unit) {
    val sp14 = 14.sp
    // Unlike the delete label it sets no font weight, and its padding also sits inside the click
    // area.
    Text("取消", modifier = Modifier.clickable { onCancel() }.padding(8.dp), color = AppColors.ink3, fontSize = sp14)
}
