/*
 * Draws the tracking nodes as a vertical timeline inside one rounded surface card. Each node goes
 * to ShowLogisticsItem with flags taken from its position in the list.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// 物流：逐条时间轴展示（首条为最新）
class OrderItemsContent(private val tracking: MallTracking) {
    @Composable
    fun Content() {
    Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.surface)
                .padding(vertical = 6.dp),
        ) {
            val nodes = tracking.nodes
            // Index 0 is the latest, flagged first. A single node is also last. With no nodes, the
            // card shows only its vertical padding.
            nodes.forEachIndexed { idx, node ->
                ShowLogisticsItem(
                    node,
                    isFirst = idx == 0,
                    isLast = idx == nodes.lastIndex,
                    hideLine = false,
                )
            }
        }
    }
}
