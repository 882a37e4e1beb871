/*
 * Draws the body of the tip sheet: a gift grid, payment channel chips, a no-refund notice and a
 * submit button. It owns no state. Every MutableState it reads and writes belongs to TipSheet, so
 * selection, channel and the submitting flag survive this object being rebuilt on each
 * recomposition. Submitting reads the stored age consent when tapped. With consent present it goes
 * straight to launchGiftPayment, otherwise it sets askAge, which TipSheet watches to show its
 * confirmation dialog.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.GiftItem

class GiftSheetContent(
    private val gifts: List<GiftItem>,
    private val prefs: android.content.SharedPreferences,
    private val ageKey: String,
    private val ctx: Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val vm: LiveRoomViewModel,
    private val onDismiss: () -> Unit,
    private val selected: androidx.compose.runtime.MutableState<Int>,
    private val channels: List<String>,
    private val channel: androidx.compose.runtime.MutableState<String>,
    private val submitting: androidx.compose.runtime.MutableState<Boolean>,
    private val askAge: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp)) {
            Text("打赏老师", fontSize = sp14, color = LiveColors.gold, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            // 礼物网格
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth().heightIn(max = 260.dp),
            ) {
                // Gifts are matched by id, not by position, so a selection stays valid if the list
                // is reordered.
                items(gifts) { g ->
                    GiftCell(g, g.id() == selected.value) { selected.value = g.id() }
                }
            }
            Spacer(Modifier.height(12.dp))
            // 渠道
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Any channel other than "wechat" is labelled as Alipay. Tapping a chip only
                // changes channel.value, which launchGiftPayment reads when payment starts.
                channels.forEach { c ->
                    val sel = c == channel.value
                    val shape = RoundedCornerShape(16.dp)
                    Box(
                        modifier = Modifier
                            .clip(shape)
                            .border(1.dp, if (sel) LiveColors.gold else LiveColors.line, shape)
                            .background(if (sel) Color(0x1AF2C879) else Color.Transparent)
                            .clickable { channel.value = c }
                            .padding(horizontal = 14.dp, vertical = 7.dp),
                    ) {
                        Text(
                            if (c == "wechat") "微信支付" else "支付宝",
                            color = if (sel) LiveColors.gold else LiveColors.ink,
                            fontSize = sp13,
                        )
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            Text("打赏不退款；未成年人不得打赏", fontSize = sp11, color = LiveColors.inkSoft)
            Spacer(Modifier.height(12.dp))
            // Looked up again on each composition. When the selected id is not in the list, chosen
            // is null and the button shows the prompt to pick a gift.
            val chosen = gifts.firstOrNull { it.id() == selected.value }
            // Submitting also blocks the click, so a payment in progress cannot be started twice.
            val canSubmit = chosen != null && !submitting.value
            // 支付按钮：未确认过年龄先弹窗确认
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(if (canSubmit) LiveColors.primary else Color(0x55B23A2E))
                    .clickable(enabled = canSubmit) {
                        // Consent is read at tap time, so a confirmation given in the dialog
                        // applies to the very next tap.
                        if (prefs.getBoolean(ageKey, false)) {
                            launchGiftPayment(gifts, ctx, scope, selected, submitting, vm, onDismiss, channel)
                        } else {
                            askAge.value = true
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The spinner replaces the label for as long as launchGiftPayment holds submitting
                // true.
                if (submitting.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        if (chosen != null) "送出 ${chosen.name()} ${formatPrice(chosen.priceFen())}" else "请选择礼物",
                        color = Color.White,
                        fontSize = sp14,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
