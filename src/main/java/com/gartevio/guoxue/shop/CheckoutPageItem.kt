/*
 * Renders the three stacked cards of the checkout screen: the delivery address, the goods with
 * their order options, and the amount summary. All of it is drawn from state and amounts that the
 * caller passes in. The MutableState holders are shared with the caller. The note field writes
 * noteState directly, while the coupon and invoice rows only set their show-sheet flags to true,
 * leaving the sheets themselves to code that reads those flags. Every amount arrives as a
 * precomputed Long in cents, so this class formats money but never calculates it.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * 结算页 LazyColumn 的内容项：收货地址卡、商品与订单选项卡、金额汇总卡。
 */
class CheckoutPageItem(
    val nav: NavActions,
    val addressState: MutableState<MallAddress?>,
    val items: SnapshotStateList<MallCartItem>,
    val noteState: MutableState<String>,
    val couponsState: MutableState<List<MallCouponDto>>,
    val showCouponSheetState: MutableState<Boolean>,
    val couponDeductCents: Long,
    val pickedCouponState: MutableState<MallCouponDto?>,
    val showInvoiceSheetState: MutableState<Boolean>,
    val invoiceInfoState: MutableState<InvoiceInfo?>,
    val totalCents: Long,
    val freightCents: Long,
    val payCents: Long
) {
    /**
     * As an operator invoke, an instance is called like a composable, e.g.
     * CheckoutPageItem(...)(). It emits its cards as siblings with 12.dp spacers and no wrapping
     * container, so their stacking comes from the calling scope.
     */
    @Composable
    operator fun invoke() {
    // 收货地址
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
            .clickable { nav.pickAddress() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("◎", color = AppColors.red, fontSize = 20.sp)
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            // Reading addressState.value here makes this section recompose when the address
            // changes. A null address shows the add-or-choose prompt instead of name, phone and
            // full address, but the whole card opens the address list in both cases.
            val a = addressState.value
            if (a != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(addressState.value!!.name, color = AppColors.ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text(addressState.value!!.tel, color = AppColors.ink2, fontSize = 13.sp, modifier = Modifier.padding(start = 12.dp))
                }
                Text(addressState.value!!.fullAddress, color = AppColors.ink2, fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp))
            } else {
                Text("＋ 新增 / 选择收货地址", color = AppColors.ink2, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            }
        }
        Text("›", color = AppColors.ink3, fontSize = 22.sp)
    }
    Spacer(Modifier.height(12.dp))
    // 商品、备注、优惠券与发票
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
    ) {
        // Iterating the SnapshotStateList during composition makes item additions or removals
        // recompose this card. Each item is followed by a 1.dp divider, including the last one,
        // which then separates the goods from the rows below.
        for (item in items) {
            Row(
                Modifier.fillMaxWidth().padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The 60.dp size plus aspectRatio(1f) gives a square thumbnail with a 10%
                // corner.
                ProductImage(item.thumbnail, Modifier.size(60.dp).aspectRatio(1f), 10)
                Column(Modifier.weight(1f)) {
                    Text(item.title, color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 2)
                    // A blank spec skips the line entirely, so items without a spec get no empty
                    // 3.dp-padded row.
                    if (item.modelName.isNotBlank()) {
                        Text(item.modelName, color = AppColors.ink3, fontSize = 11.sp, modifier = Modifier.padding(top = 3.dp))
                    }
                }
                // Shows the unit price and ×quantity side by side, e.g. quantity 2 reads ×2 under
                // the price. No per-line total is multiplied out here.
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        "¥${formatPrice(item.price)}",
                        color = AppColors.ink,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = PriceFontFamily
                    )
                    Text("×${item.qty}", color = AppColors.ink3, fontSize = 12.sp, modifier = Modifier.padding(top = 3.dp))
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider))
        }
        showDeliveryMethodSection { Text("快递", color = AppColors.ink, fontSize = 14.sp) }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider))
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("订单备注", color = AppColors.ink2, fontSize = 14.sp)
            Box(Modifier.weight(1f).padding(start = 16.dp)) {
                // The delegated read subscribes this Box to noteState. Each keystroke writes back
                // through onValueChange, so the caller's noteState always holds the current text.
                val note by noteState
                // The placeholder sits in the same Box as the text field and overlaps it. It is
                // drawn only while the note is empty, so it vanishes on the first typed character.
                if (note.isEmpty()) Text("选填", color = AppColors.ink4, fontSize = 14.sp, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.End)
                BasicTextField(
                    value = note,
                    onValueChange = { noteState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = AppColors.ink, fontSize = 14.sp, textAlign = TextAlign.End),
                    cursorBrush = SolidColor(AppColors.red)
                )
            }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider))
        // With an empty coupon list the row is not clickable, so the coupon sheet flag can only be
        // raised when at least one coupon exists.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = couponsState.value.isNotEmpty()) { showCouponSheetState.value = true }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("优惠券", color = AppColors.ink2, fontSize = 14.sp)
            val picked = pickedCouponState.value
            // A picked coupon takes priority: its name is shown with the saving from
            // couponDeductCents. Otherwise three coupons read "3 张可用", and an empty list reads
            // "无可用券".
            val couponLabel = if (picked != null) {
                "已选 ${picked.name} · 省¥${formatPrice(couponDeductCents)}"
            } else if (couponsState.value.isNotEmpty()) {
                "${couponsState.value.size} 张可用"
            } else "无可用券"
            // The colour follows the same three cases as the label: red when a coupon is picked,
            // ink when coupons exist, ink4 when there are none.
            val couponColor = if (pickedCouponState.value != null) {
                AppColors.red
            } else if (couponsState.value.isNotEmpty()) {
                AppColors.ink
            } else AppColors.ink4
            Text(
                couponLabel,
                color = couponColor,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f).padding(start = 16.dp),
                textAlign = TextAlign.End,
                maxLines = 1
            )
            // The arrow appears under the same condition that enables the click above, so it only
            // hints at a row that actually responds.
            if (couponsState.value.isNotEmpty()) {
                Text("›", color = AppColors.ink4, fontSize = 16.sp, modifier = Modifier.padding(start = 6.dp))
            }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider))
        // Unlike the coupon row, the invoice row is always clickable, and its only effect is
        // setting showInvoiceSheetState to true.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { showInvoiceSheetState.value = true }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("发票", color = AppColors.ink2, fontSize = 14.sp)
            // A null invoiceInfoState means no invoice, shown as "不开票" in ink4. Otherwise the
            // InvoiceInfo's displayTitle is shown in ink.
            Text(
                invoiceInfoState.value?.displayTitle ?: "不开票",
                color = if (invoiceInfoState.value == null) AppColors.ink4 else AppColors.ink,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f).padding(start = 16.dp),
                textAlign = TextAlign.End,
                maxLines = 1
            )
            Text("›", color = AppColors.ink4, fontSize = 16.sp, modifier = Modifier.padding(start = 6.dp))
        }
    }
    Spacer(Modifier.height(12.dp))
    // 金额汇总
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
            .padding(16.dp)
    ) {
        // This card does no arithmetic. The goods total, deduction, freight and pay amount are
        // each shown exactly as passed in.
        showLabelValueRow("商品金额", "¥${formatPrice(totalCents)}", AppColors.ink)
        // The coupon line is shown only for a positive deduction, so zero hides it.
        if (couponDeductCents > 0L) {
            showLabelValueRow("优惠券", "-¥${formatPrice(couponDeductCents)}", AppColors.red, 10f)
        }
        // Only freight above zero is shown as a price. Zero, or any non-positive value, shows "包邮"
        // in shopGreen instead of ¥0.
        if (freightCents > 0L) {
            showLabelValueRow("运费", "¥${formatPrice(freightCents)}", AppColors.ink, 10f)
        } else {
            showLabelValueRow("运费", "包邮", shopGreen, 10f)
        }
        // The payable row is the only one given the extra true argument, and its amount is drawn
        // in red.
        showLabelValueRow("实付", "¥${formatPrice(payCents)}", AppColors.red, 10f, true)
    }
    }
}
