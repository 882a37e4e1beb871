/*
 * Column of content for choosing how to pay: a title, the total built from payPrice, then two
 * option rows. Each row's click handler wraps onPick with a fixed constant. The wrapper is
 * remembered with onPick as its key, so it is rebuilt only when that callback changes. Content is
 * an extension on ColumnScope, so it can only be called inside a Column.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PaymentSheetContent(private val payPrice: String, private val onPick: (String) -> Unit) {
    @Composable
    fun ColumnScope.Content() {
        val columnModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 28.dp)
        Column(modifier = columnModifier) {
            Text(
                text = "选择支付方式",
                color = AppColors.ink,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            // payPrice is placed after ¥ exactly as given, so the caller must format it
            // beforehand.
            Text(
                text = "合计 ¥$payPrice",
                color = AppColors.ink3,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 2.dp),
            )
            Spacer(Modifier.height(14.dp))
            // The two rows use different wrapper classes with the constants 2 and 1. PayOptionItem
            // receives the color, the click handler, the label and a one-character mark, in that
            // order.
            val onAlipay = remember(onPick) { { onPick("alipay") } }
            PayOptionItem("支付宝", Color(0xFF1677FF), "支", onAlipay)
            Spacer(Modifier.height(10.dp))
            val onWechat = remember(onPick) { { onPick("wechat") } }
            PayOptionItem("微信支付", Color(0xFF2DC100), "微", onWechat)
        }
    }
}
