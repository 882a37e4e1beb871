/*
 * Shows an order's tracking message as centered grey text inside a rounded, full-width surface
 * card. When the message is blank, a fixed notice is shown instead.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// 物流：卡片内居中展示轨迹文本
class TrackingItemContent(private val tracking: MallTracking) {
    @Composable
    fun Content() {
    // 无轨迹给明确提示。
        val text = if (tracking.message.isBlank()) "暂无物流轨迹,请稍后再查" else tracking.message
        androidx.compose.foundation.layout.Box(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.surface)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            androidx.compose.material3.Text(text, color = AppColors.ink3, fontSize = 14.sp)
        }
    }
}
