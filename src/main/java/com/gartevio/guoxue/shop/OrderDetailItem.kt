/*
 * Renders the body of one order's detail page inside a lazy list item, reading every value from a
 * single MallOrderDetail and stacking rounded panels from top to bottom. The panels are the
 * status header, an optional return-address notice, an optional refund-rejection notice, the
 * shipping address, a tappable logistics card, the item list with a price breakdown, and the order
 * number and time. Each optional panel brings its own 12dp spacer, so a hidden panel leaves no
 * gap. The NavActions instance opens the logistics page and, from the customer-service link, the
 * support page.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Emits its children straight into the caller's item scope with no enclosing Column, so how
 * they stack depends on the layout hosting the item.
 */
@Composable
internal fun OrderDetailItem(order: MallOrderDetail, nav: NavActions) {
    Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(shopPanel).padding(20.dp)) {
        Text(
            order.statuText,
            color = shopGold1,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = ShopFonts.serifFamily
        )
    }
    Spacer(Modifier.height(12.dp))
    // Both conditions must hold. Status code 16 with a blank refund address shows nothing, and
    // a non-blank address under any other status also shows nothing.
    if (order.statu == 16 && !order.refundAddress.isBlank()) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(Color(0xFFFFF4E5))
                .padding(16.dp)
        ) {
            // Asks the buyer to mail the goods back to the address below. The last line says
            // the refund goes to the platform balance once the merchant receives them.
            Text("请将商品寄回以下地址", color = Color(0xFFB5651D), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(order.refundAddress, color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.padding(top = 8.dp))
            Text("商家收到货后将为您退款到平台余额", color = AppColors.ink2, fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
        }
        Spacer(Modifier.height(12.dp))
    }
    // Shown whenever a rejection reason is present, independent of the status check above, so
    // both notices can appear together.
    if (!order.refundRejectReason.isBlank()) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(Color(0xFFFDECEA))
                .padding(16.dp)
        ) {
            Text("商家已拒绝退货", color = Color(0xFFC0392B), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(
                "原因:" + order.refundRejectReason,
                color = AppColors.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 8.dp)
            )
            Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("如有疑问可重新申请退货,或", color = AppColors.ink2, fontSize = 12.sp)
                // This is the "contact customer service" link.
                Text(
                    "联系客服",
                    color = Color(0xFFC0392B),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable(onClick = { nav.push(NavDestination.Support) })
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                )
            }
        }
        Spacer(Modifier.height(12.dp))
    }
    // A null address removes both this card and its spacer.
    order.address?.let { address ->
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(AppColors.surface).padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("◎", fontSize = 18.sp, color = AppColors.red)
                Text(address.name, color = AppColors.ink, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 8.dp))
                Text(address.tel, color = AppColors.ink3, fontSize = 13.sp, modifier = Modifier.padding(start = 12.dp))
            }
            // The 26dp start padding lines the full address up under the name, past the marker
            // glyph.
            Text(address.fullAddress, color = AppColors.ink3, fontSize = 13.sp, modifier = Modifier.padding(start = 26.dp, top = 7.dp))
        }
        Spacer(Modifier.height(12.dp))
    }
    // A tracking number that is blank is treated like missing logistics, so the card, its
    // click handler and its spacer are all skipped.
    order.logistics?.takeIf { !it.no.isBlank() }?.let { logistics ->
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(AppColors.surface)
                .clickable(onClick = { nav.toLogistics(order) })
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("物流信息", modifier = Modifier.weight(1f), fontSize = 13.sp, color = AppColors.ink2)
                Text("查看物流 ›", fontSize = 13.sp, color = AppColors.red, fontWeight = FontWeight.Medium)
            }
            Text(logistics.company + "  " + logistics.no, color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.padding(top = 6.dp))
            // A blank time is omitted rather than left as an empty padded line.
            if (!logistics.time.isBlank()) {
                Text(logistics.time, color = AppColors.ink2, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
            }
        }
        Spacer(Modifier.height(12.dp))
    }
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(AppColors.surface).padding(14.dp)) {
        // An empty item list renders no rows, but the divider and totals below still appear.
        order.items.forEach { item ->
            Row(
                Modifier.fillMaxWidth().padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                ProductImage(item.thumbnail, Modifier.size(64.dp).aspectRatio(1f), 10)
                Column(Modifier.weight(1f)) {
                    Text(item.title, color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 2)
                    if (!item.modelName.isBlank()) {
                        Text(item.modelName, color = AppColors.ink2, fontSize = 11.sp, modifier = Modifier.padding(top = 3.dp))
                    }
                }
                Column(horizontalAlignment = Alignment.End) {
                    // Only the unit price goes through formatPrice. The totals below are
                    // concatenated as the raw strings the order returns.
                    Text("¥" + formatPrice(item.price), color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = ShopFonts.serifFamily)
                    Text("×" + item.num, color = AppColors.ink2, fontSize = 12.sp, modifier = Modifier.padding(top = 3.dp))
                }
            }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider).padding(top = 4.dp))
        InfoRow("商品金额", "¥" + order.totalPrice, topPadding = 12.dp)
        // Amount strings are parsed leniently. "5.00" shows "-¥5.00", while "0", "" or
        // unparsable text becomes 0.0 and hides the row.
        if ((order.couponDeduct.toDoubleOrNull() ?: 0.0) > 0.0) {
            InfoRow("优惠券", "-¥" + order.couponDeduct, color = AppColors.red, topPadding = 8.dp)
        }
        // Freight is parsed the same way, but the zero case still shows a row. "12" shows
        // "¥12", and "0" or "" shows the free-shipping label instead.
        if ((order.freight.toDoubleOrNull() ?: 0.0) > 0.0) {
            InfoRow("运费", "¥" + order.freight, topPadding = 8.dp)
        } else {
            InfoRow("运费", "包邮", color = shopGreen, topPadding = 8.dp)
        }
        InfoRow("实付", "¥" + order.payPrice, color = AppColors.red, bold = true, topPadding = 8.dp)
    }
    Spacer(Modifier.height(12.dp))
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(AppColors.surface).padding(16.dp)) {
        InfoRow("订单编号", order.no)
        // A value of zero or below leaves the field empty. Otherwise it is multiplied by 1000
        // into milliseconds for Date and formatted in the default time zone with Locale.US.
        val time = order.orderTime
        // order time is stored in seconds
        InfoRow("下单时间", if (time <= 0L) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(time * 1000)), topPadding = 8.dp)
        // The buyer's note is shown under the remark label, and only when it is non-blank.
        if (!order.orderNote.isBlank()) {
            InfoRow("订单备注", order.orderNote, topPadding = 8.dp)
        }
    }
}
