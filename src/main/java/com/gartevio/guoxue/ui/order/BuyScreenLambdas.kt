/*
 * Holds three fixed composable text slots for coupon redemption: a title, an input hint for the
 * code, and a success title.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * Each value is an object property, created once and shared by every caller.
 */
object BuyScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        Text("兑换优惠券", color = ColorPalette.ink, fontWeight = FontWeight.SemiBold)
    }

    val lambda2: @Composable () -> Unit = {
        Text(
            "输入兑换码",
            color = ColorPalette.textSecondary,
            fontSize = 13.sp
        )
    }

    val lambda3: @Composable () -> Unit = {
        Text("兑换成功", color = ColorPalette.ink, fontWeight = FontWeight.SemiBold)
    }
}
