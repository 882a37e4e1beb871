/*
 * Renders one lazy-list item: a card showing the carrier name, a colored status pill, the tracking
 * number and a copy action, followed by a 12 dp gap. The pill color comes from sorting
 * tracking.state and tracking.stateText into signed, problem or in transit. The copy tap is handed
 * to ClickAction along with the clipboard, the tracking data and the context.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.dianji.ClickAction

/**
 * 物流信息卡片，渲染快递公司、状态、运单号和复制操作。
 *
 * @param tracking 物流信息
 * @param clipboard 剪贴板
 * @param context 上下文
 */
class OrderItemContent(
    private val tracking: MallTracking,
    private val clipboard: ClipboardManager,
    private val context: Context
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Clip comes before background and padding, so the surface fill takes the rounded corners
        // and the padding sits inside it.
        var cardModifier = Modifier.fillMaxWidth(1.0f)
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
            .padding(16.dp)
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = cardModifier) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 makes the carrier name fill the row and pushes any status pill to the
                // right edge; a blank comName falls back to 快递.
                Text(
                    text = if (tracking.comName.isBlank()) "快递" else tracking.comName,
                    modifier = Modifier.weight(1f),
                    color = AppColors.ink,
                    fontSize = 16.sp,
                    fontWeight = N0.C_2.j,
                    fontFamily = ShopFonts.serifFamily
                )
                // No pill is drawn for a blank stateText, even when state holds a code.
                if (!tracking.stateText.isBlank()) {
                    val (accent, bg) = when (
                        when {
                            tracking.state.trim() == "3" -> TrackingState.SIGNED
                            tracking.stateText.contains("签收", false) && !tracking.stateText.contains("退", false) -> TrackingState.SIGNED
                            tracking.state.trim() in listOf("2", "4", "6", "14") -> TrackingState.PROBLEM
                            else -> TrackingState.TRANSIT
                        }
                    ) {
                        TrackingState.SIGNED -> AppColors.green to AppColors.greenBg
                        TrackingState.PROBLEM -> AppColors.warn to AppColors.warnBg
                        TrackingState.TRANSIT -> AppColors.blue to AppColors.blueBg
                    }
                    Text(
                        text = tracking.stateText,
                        color = accent,
                        fontSize = 12.sp,
                        fontWeight = N0.C_2.j,
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(bg)
                            .padding(horizontal = 8.dp, vertical = 3.dp)
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The number line shows even when nu is blank; only the copy link depends on it.
                Text(
                    text = "运单号  ${tracking.nu}",
                    modifier = Modifier.weight(1f),
                    color = AppColors.inkSoft,
                    fontSize = 13.sp,
                    fontFamily = ShopFonts.monoFamily
                )
                if (!tracking.nu.isBlank()) {
                    // Clickable wraps the padding, so the 12 dp start gap and the vertical padding
                    // are part of the touch area.
                    Text(
                        text = "复制",
                        color = AppColors.red,
                        fontSize = 12.sp,
                        fontWeight = N0.C_2.j,
                        modifier = Modifier.clickable(
                            onClick = ClickAction(clipboard, tracking, context, 2)
                        ).padding(12.dp, 2.dp, 0.dp, 2.dp)
                    )
                }
            }
        }
        // Emitted after the card inside the same item, this spacer separates one card from the
        // next in the list.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
