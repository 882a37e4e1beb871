/*
 * Draws the delete-shipping-address heading as 16sp text in AppColors.ink.
 */
package com.gartevio.guoxue.shop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun DeleteAddressTitle() {
    Text(
        "删除收货地址",
        color = AppColors.ink,
        fontSize = 16.sp,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
    )
}
